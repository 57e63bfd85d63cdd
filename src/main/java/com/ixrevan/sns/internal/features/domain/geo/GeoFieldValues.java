/*
 * Pairs each form field with its string value from a map keyed by field name. mapFieldValues only
 * delegates to createFieldValues.
 */
package com.ixrevan.sns.internal.features.domain.geo;

import com.ixrevan.sns.internal.features.data.model.common.FieldName;
import com.ixrevan.sns.internal.features.data.model.common.FormFieldValue;
import com.ixrevan.sns.internal.features.data.model.common.FormFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class GeoFieldValues {
    public static final List<FormFieldValue> mapFieldValues(List<FormFields.FormField> formFields, Map<String, ? extends Object> map) {
        return createFieldValues(formFields, map);
    }

    public static final List<FormFieldValue> createFieldValues(List<FormFields.FormField> list, Map<String, ? extends Object> map) {
        String str;
        // The result has one entry per field, in the same order; an empty field list gives an
        // empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (FormFields.FormField formField : list) {
            FieldName fieldName = formField.getName();
            // A field with no name looks up the null key.
            Object obj = map.get(fieldName != null ? fieldName.getValue() : null);
            // Values that aren't Strings become "", as do missing ones: with {"city": "Paris",
            // "zip": 75001}, city maps to "Paris" and zip to "".
            if (obj instanceof String) {
                str = (String) obj;
            } else {
                str = null;
            }
            if (str == null) {
                str = "";
            }
            arrayList.add(new FormFieldValue(formField, str));
        }
        return arrayList;
    }
}
