/*
 * Turns form field models into display form items. A group becomes a section with one option per
 * item and its selected label. A text field becomes a text item holding its value as a string.
 * Both kinds are tagged "appdata", and any other field kind throws.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;
import com.ixrevan.sns.internal.features.data.model.common.FormFields.Field;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FormOption;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FormSection;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import x50.t_2;

public abstract class FormItemMapper {
    /**
     * When bit 0 of the mask is set, the caller left out the string, so it is replaced with null.
     * The last argument is not read.
     */
    public static FormItem toFormItem$default(Field field, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = null;
        }
        return toFormItem(field, str);
    }

    @NotNull
    public static final FormItem toFormItem(@NotNull Field field, String str) {
        if (field instanceof Field.Group) {
            Field.Group group = (Field.Group) field;
            Iterable<Field.Group.Item> items = group.getItems();
            // Options are added in item order, so option indices match item indices. That is what
            // lets the group's selected index pick the right option below.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (Field.Group.Item item : items) {
                arrayList.add(new FormOption(item.getValue(), item.getLabel(), null, 4, null));
            }
            FormSection formSection = new FormSection(str, group.getTitle(), null, null, null, null, null, null, arrayList, 252, null);
            // getOrNull returns null for an out-of-range index. For example, with three items an
            // index of -1 or 3 leaves the section with no preselected label instead of throwing.
            FormOption formOption = (FormOption) CollectionsKt.getOrNull(arrayList, group.getSelectedIndex());
            return new FormItem.Section(formSection, "appdata", formOption != null ? formOption.getLabel() : null, false, null, 24, null);
        } else if (field instanceof Field.Text) {
            // The value is converted with toString, so any value type is shown as its string form.
            String obj = ((Field.Text) field).getValue().toString();
            return new FormItem.Text(obj, "appdata");
        } else {
            throw new t_2();
        }
    }
}
