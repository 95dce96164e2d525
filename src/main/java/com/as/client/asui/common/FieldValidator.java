package com.as.client.asui.common;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.regex.Pattern;

import javax.swing.JTextField;

/**
 * Input checks and value readers for form fields. A failing check tells the user itself (an
 * error dialog naming the field) and puts the focus on the field, so callers only return.
 * Kinds: "name" and "account" must not be empty ("account" must also be one of the lookup's
 * items when it has any), "email" may be empty or an address, "phone" digits with + - ( ).
 */
public class FieldValidator {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /**
     * An optional leading +, then at least one digit, among spaces, parentheses and hyphens: "+12
     * (34) 567-89" passes.
     */
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9 ()\\-]*[0-9][0-9 ()\\-]*");

    public FieldValidator() {
    }

    public boolean validate(JTextField field, String kind, String label) {
        return check(field, field.getText().trim(), kind, label, true);
    }

    public boolean isValid(JTextField field, String kind, String label) {
        return validate(field, kind, label);
    }

    public boolean validate(LookupField field, String kind, String label) {
        String text = field.getText().trim();
        // An account counts as listed when the text is an item, or when the lookup has no items to
        // check against.
        boolean listed = !"account".equals(kind) || field.hasItem(text) || field.itemCount() == 0;
        return check(field, text, kind, label, listed);
    }

    private static boolean check(Component field, String text, String kind, String label, boolean listed) {
        String error = null;
        // Emptiness is checked before listing, so an empty account gets the "cannot be left empty"
        // message.
        if (("name".equals(kind) || "account".equals(kind)) && text.isEmpty()) {
            error = label + " cannot be left empty";
        } else if (!listed) {
            error = "Please select a valid " + label;
        } else if ("email".equals(kind) && !text.isEmpty() && !EMAIL.matcher(text).matches()) {
            error = "Please enter a valid email address";
        } else if ("phone".equals(kind) && !text.isEmpty() && !PHONE.matcher(text).matches()) {
            error = "Please enter a valid " + label + " number";
        }
        return report(field, error);
    }

    private static boolean report(Component field, String error) {
        if (error == null) {
            return true;
        }
        // The dialog comes before focusing the field, so the focus lands on the field once the
        // dialog closes.
        DialogUtil.showError(field, error);
        field.requestFocus();
        return false;
    }

    /** Text must not be empty. */
    public static boolean isFilled(LookupField field, String label) {
        return report(field, field.getText().trim().isEmpty() ? label + " cannot be left empty" : null);
    }

    /** Text must be one of the field's items. */
    public static boolean isSelected(LookupField field, String label) {
        String text = field.getText().trim();
        // Matching is exact and case-sensitive against the item texts.
        return report(field, text.isEmpty() || !field.hasItem(text) ? "Please select " + label : null);
    }

    public static boolean validateSelection(LookupField field, String label) {
        return isSelected(field, label);
    }

    public static String getFieldText(JTextField field) {
        return field.getText().trim();
    }

    public static String getText(JTextField field) {
        return field.getText().trim();
    }

    public static String getValue(LookupField field) {
        return field.getValue().trim();
    }

    public static String textOf(LookupField field) {
        return field.getValue().trim();
    }

    /** The number typed in the field; blank or invalid text gives zero. */
    public static BigDecimal getDecimal(JTextField field) {
        // Commas are stripped, and blank or bad text gives 0 at scale 0.
        return DateFormatter.toBigDecimal(field.getText());
    }

    public static BigDecimal decimalOf(JTextField field) {
        return DateFormatter.toBigDecimal(field.getText());
    }

    public static void setDecimal(JTextField field, BigDecimal value) {
        // Null clears the field rather than writing "null".
        field.setText(value == null ? "" : value.toPlainString());
    }
}
