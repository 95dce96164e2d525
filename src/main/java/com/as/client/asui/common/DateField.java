package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Date input: a text field holding a "dd/MM/yyyy" date, today's date to start with. Text that
 * does not parse leaves the last valid date in force.
 */
public class DateField extends JPanel {

    /** The field the date is typed in. */
    public JTextField textField;

    private Date date;

    /**
     * textField must exist before setDate, which writes the starting date into it.
     */
    public DateField() {
        super(new BorderLayout());
        textField = new JTextField(10);
        add(textField, BorderLayout.CENTER);
        setDate(new Date());
    }

    /** The typed date, or the last valid one when the text is not a date. */
    public Date getDate() {
        SimpleDateFormat format = new SimpleDateFormat(DateFormatter.DATE_PATTERN);
        // Strict parsing rejects impossible dates such as 31/02/2024 instead of rolling them into
        // March.
        format.setLenient(false);
        try {
            date = format.parse(textField.getText().trim());
        } catch (ParseException e) {
            // Writes the last valid date back into the field, so the text and the returned date
            // agree again.
            setDate(date);
        }
        return date;
    }

    public void setDate(Date value) {
        // Null falls back to the current date and time, so date is never null.
        date = value == null ? new Date() : value;
        textField.setText(new SimpleDateFormat(DateFormatter.DATE_PATTERN).format(date));
    }

    public void setDateEnabled(boolean enabled) {
        textField.setEnabled(enabled);
    }

    @Override
    public void requestFocus() {
        textField.requestFocus();
    }
}
