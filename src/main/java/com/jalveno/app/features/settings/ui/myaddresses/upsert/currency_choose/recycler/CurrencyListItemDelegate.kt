/*
 * Binds currency rows into an inflated list item. The delegate claims each CurrencyListItem,
 * creates holders through ViewHolder.create and passes the click callback and theme flag on every
 * bind. bind fills the icon, names and selection check. When the currency has a network, bind also
 * shows a network label whose text and background colours come from the currency's colour strings
 * when it has both light and dark theme colours, and from fixed black resources otherwise.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalveno.app.R
import com.jalveno.app.databinding.CurrencyAddressesListItemBinding
import com.jalveno.app.glide.load
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.displayName
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.networkBackgroundColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.networkTextColor
import com.valsarex.system.ui.recycler.ListItem
import com.valsarex.system.ui.recycler.ListItemAdapterDelegate
import com.valsarex.system.utils.setVisible
import j.a_2

class CurrencyListItemDelegate(
    private val isLightTheme: Boolean,
    private val onClickListener: (Currency)->Unit
) : ListItemAdapterDelegate<CurrencyListItem, CurrencyListItemDelegate.ViewHolder>() {

    override fun isForViewType(
        item: ListItem,
        items: MutableList<*>,
        position: Int
    ): Boolean = item is CurrencyListItem

    override fun onBindViewHolder(
        item: CurrencyListItem,
        viewHolder: ViewHolder,
        payloads: MutableList<*>
    ) {
        // Payloads are ignored, so every bind redraws the whole row.
        viewHolder.bind(item, onClickListener = onClickListener, isLightTheme = isLightTheme)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder.create(parent)

    /**
     * Returning true lets RecyclerView recycle the holder even when its view still has transient
     * state.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean = true

    class ViewHolder(
        private val binding: CurrencyAddressesListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: CurrencyListItem,
            onClickListener: (Currency)->Unit,
            isLightTheme: Boolean
        ): ViewHolder {
            binding.apply {
                // The listener is set again on each bind, so a recycled holder reports the
                // currency it currently shows.
                root.setOnClickListener { onClickListener(item.currency) }
                currencyImage.load(item.currency.imageUrl(), item.currency.imagePlaceholder())
                currencyLong.setText(item.currency.displayName())
                // network() is called again for the label text, and the else branch hides the
                // label and clears its text so a recycled row shows no stale network.
                if (item.currency.network() != null) {
                    networkLabel.setVisible(true)
                    networkLabel.setText(item.currency.network())
                    // Custom colours are used only when both theme colour sets exist. If either is
                    // missing, the text falls back to black_900. The value from networkTextColor
                    // is parsed with Color.parseColor, which throws on a string it cannot parse.
                    val textColor = if (item.currency.lightThemeColors() != null && item.currency.darkThemeColors() != null) {
                        Color.parseColor(item.currency.networkTextColor(isLightTheme = isLightTheme))
                    } else networkLabel.context.getColor(R.color.black_900)
                    networkLabel.setTextColor(textColor)
                    // The background uses the same both-sets rule as the text, with black_300 as
                    // the fallback.
                    val shapeColor = if (item.currency.lightThemeColors() != null && item.currency.darkThemeColors() != null) {
                        Color.parseColor(item.currency.networkBackgroundColor(isLightTheme = isLightTheme))
                    } else {
                        networkLabel.context.getColor(R.color.black_300)
                    }
                    a_2.b(
                        networkLabel.context,
                        R.drawable.bg_round_black_300
                    )?.also {
                        // The tint and background are applied only when the call returns non-null.
                        // Otherwise the label keeps whatever background it had before.
                        it.setTint(shapeColor)
                        networkLabel.setBackgroundDrawable(it)
                    }
                } else {
                    networkLabel.setVisible(false)
                    networkLabel.setText("")
                }

                currencyShort.setText(item.currency.shortName())
                // The check mark follows isSelected on every bind, so recycled rows never keep an
                // old selection.
                checkedImage.setVisible(item.isSelected)
            }
            // Returning the holder lets callers chain after bind.
            return this
        }

        companion object {
            const val VIEW_TYPE = 8

            /**
             * attachToParent is false because RecyclerView attaches the row view itself.
             */
            fun create(parent: ViewGroup): ViewHolder =
                ViewHolder(
                    binding = CurrencyAddressesListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
        }
    }
}
