/*
 * Renders CurrencyListItem rows. The delegate claims items of that type and inflates one row
 * layout per holder. On each bind it passes the item, the click callback and the theme flag it was
 * built with. The holder fills the image, names, ticker, selection check and fixed-rate icon. It
 * shows a network label only when the currency has a network, colored from the currency in the
 * current theme or from fixed colors.
 */
package com.jalveno.app.features.exchange.ui.currency_choose.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.jalveno.app.R
import com.jalveno.app.databinding.CurrencyListItemBinding
import com.jalveno.app.glide.load
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.longName
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.networkBackgroundColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.networkTextColor
import com.valsarex.system.ui.recycler.ListItem
import com.valsarex.system.ui.recycler.ListItemAdapterDelegate
import com.valsarex.system.utils.invisible
import com.valsarex.system.utils.visible

class CurrencyListItemDelegate(
    private val isLightTheme: Boolean,
    private val onClickListener: (Currency) -> Unit,
) : ListItemAdapterDelegate<CurrencyListItem, CurrencyListItemDelegate.ViewHolder>() {

    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean =
        item is CurrencyListItem

    override fun onBindViewHolder(
        item: CurrencyListItem,
        vh: ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Payloads are ignored, so every bind rewrites the whole row.
        vh.bind(item, onClickListener, isLightTheme)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder.create(parent)

    /**
     * Per RecyclerView's contract, returning true recycles the holder even when its view still has
     * transient state, such as a running animation.
     */
    override fun onFailedToRecycleView(viewHolder: RecyclerView.ViewHolder): Boolean = true

    class ViewHolder(private val binding: CurrencyListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: CurrencyListItem,
            onClickListener: (Currency) -> Unit,
            isLightTheme: Boolean
        ): ViewHolder {
            binding.apply {
                // The listener is set again on every bind so that it captures this item's
                // currency. A reused holder would otherwise report the currency it showed before.
                root.setOnClickListener {
                    onClickListener(item.currency)
                }
                currencyImage.load(item.currency.imageUrl, item.currency.imageFallback)
                currencyLong.text = item.currency.longName()

                // The network text, colors and background are all set in this branch, and both are
                // cleared or hidden in the other, because holders are reused across currencies.
                if (item.currency.network != null) {
                    networkLabel.visible(true)
                    networkLabel.text = item.currency.network

                    // Themed label colors are used only when both are provided by the currency
                    networkLabel.setTextColor(
                        if (item.currency.labelTextColor != null && item.currency.labelBackgroundColor != null)
                            item.currency.networkTextColor(isLightTheme).toColorInt()
                        else
                            networkLabel.context.getColor(R.color.black_900)
                    )

                    // The background follows the same both-colors rule as the text, so a
                    // currency's own pair is used together or the fixed black_900 and black_300
                    // pair is used.
                    val backgroundColor =
                        if (item.currency.labelTextColor != null && item.currency.labelBackgroundColor != null)
                            item.currency.networkBackgroundColor(isLightTheme).toColorInt()
                        else
                            networkLabel.context.getColor(R.color.black_300)

                    // The rounded drawable is tinted with the chosen color. If getDrawable returns
                    // null, the label keeps whatever background it had.
                    ContextCompat.getDrawable(networkLabel.context, R.drawable.bg_round_black_300)
                        ?.apply {
                            setTint(backgroundColor)
                            networkLabel.setBackgroundDrawable(this)
                        }
                } else {
                    // Hiding the label is not enough on a reused holder, so the text is also
                    // cleared to drop the previous currency's network.
                    networkLabel.visible(false)
                    networkLabel.text = ""
                }

                currencyShort.text = item.currency.ticker
                // The check mark is driven only by the selection flag computed in the adapter.
                checkedImage.visible(item.isSelected)
                fixRateEnabledIcon.invisible(!item.currency.isFixRateEnabled)
            }
            return this
        }

        companion object {
            fun create(parent: ViewGroup): ViewHolder = ViewHolder(
                CurrencyListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
