/*
 * Tests JDialogTraceSettings on the Swing event thread. Each test opens a dialog through
 * invokeAndWait, changes its controls there, and clicks OK or Cancel; it then checks what Trace
 * writes and what a newly opened dialog shows. Settings applied with OK outlive the dialog, so the
 * next instance reads them back, while Cancel leaves them as they were. close disposes the dialog
 * and stops logging after every test, so no window or running trace reaches the next test.
 */
package com.valtarex.lib.debug;

import static org.junit.Assert.*;

import com.valtarex.lib.TestLog;
import com.valtarex.lib.util.Patch;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Test;

/** Drives the dialog in the virtual display that the README's command provides. */
public class JDialogTraceSettingsTest
{
    /**
     * Set by open or by the pack test on the EDT; close dereferences it, so every test must create
     * a dialog.
     */
    private JDialogTraceSettings dialog;

    @After
    public void close() throws Exception
    {
        // Disposes on the EDT first, then stops any logging that OK started.
        SwingUtilities.invokeAndWait(() -> dialog.dispose());
        Trace.stopLogging();
    }

    private JDialogTraceSettings open() throws Exception
    {
        // invokeAndWait returns only after construction and setVisible have run on the EDT, so the
        // test then reads fields of a fully built dialog.
        SwingUtilities.invokeAndWait(() -> {
            dialog = new JDialogTraceSettings(null, "test", false);
            dialog.setVisible(true);
        });
        return dialog;
    }

    private static void onEdt(Runnable action) throws Exception
    {
        SwingUtilities.invokeAndWait(action);
    }

    /**
     * Walks the tree depth first, adding label and button texts and titled-border titles; one
     * component can add two texts, for example a button with a titled border.
     */
    private static void texts(Component component, List<String> found)
    {
        if (component instanceof JLabel) found.add(((JLabel) component).getText());
        if (component instanceof AbstractButton) found.add(((AbstractButton) component).getText());
        if (component instanceof JComponent && ((JComponent) component).getBorder() instanceof TitledBorder)
            found.add(((TitledBorder) ((JComponent) component).getBorder()).getTitle());
        // Combo boxes are not entered, so their inner renderer and arrow button add nothing; the
        // test collects their items separately.
        if (component instanceof Container && !(component instanceof JComboBox))
            for (Component child : ((Container) component).getComponents()) texts(child, found);
    }

    @Test
    public void okStartsLoggingWithTheChosenSettingsAndTheNextDialogShowsThem() throws Exception
    {
        open();
        List<String> found = new ArrayList<String>();
        found.add(dialog.getTitle());
        texts(dialog.getContentPane(), found);
        for (int i = 0; i < dialog.jComboBoxFilter.getItemCount(); i++) found.add(dialog.jComboBoxFilter.getItemAt(i));
        // 23 counts the title, every label, button and border title, and every filter item, so
        // adding or removing a control changes this number.
        assertEquals(23, found.size());
        // A null or empty text, or one containing three question marks, fails, and the whole list
        // is printed in the message.
        for (String text : found)
            assertTrue(found.toString(), text != null && text.length() > 0 && !text.contains("???"));

        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // The autoflushing PrintStream pushes Trace's console lines into the buffer at once; the
        // finally restores the real stream even if a step throws.
        System.setOut(new PrintStream(console, true));
        try
        {
            // All changes and the click run as one EDT task; the console check below shows that OK
            // applied the settings and started logging.
            onEdt(() -> {
                dialog.jCheckBoxOutputConsole.setSelected(true);
                dialog.jCheckBoxInfo.setSelected(true);
                dialog.jCheckBoxOutputFile.setSelected(false);
                dialog.jButtonOK.doClick();
            });
            Trace.logInfo("Dialog", "after OK");
            // Stops while System.out still points at the buffer, so the footer is captured too.
            Trace.stopLogging();
        }
        finally
        {
            System.setOut(out);
        }
        assertTrue(console.toString(), console.toString().contains("Trace started: "));
        assertTrue(console.toString().contains("after OK"));
        // OK disposed the dialog.
        assertFalse(dialog.isDisplayable());

        // A new dialog must show the values the previous OK applied.
        open();
        assertTrue(dialog.jCheckBoxOutputConsole.isSelected());
        assertTrue(dialog.jCheckBoxInfo.isSelected());
        assertFalse(dialog.jCheckBoxOutputFile.isSelected());
    }

    @Test
    public void fileOutputFieldsAndFilterReachTrace() throws Exception
    {
        // With no name given by the test, the output is expected in trace.log in the working
        // directory; deleting it first with append off leaves only this run's lines.
        File log = new File("trace.log");
        log.delete();
        open();
        onEdt(() -> {
            dialog.jCheckBoxOutputConsole.setSelected(false);
            dialog.jCheckBoxOutputFile.setSelected(true);
            dialog.jCheckBoxAppendFile.setSelected(false);
            dialog.jCheckBoxInfo.setSelected(true);
            dialog.jCheckBoxDate.setSelected(false);
            dialog.jCheckBoxTime.setSelected(false);
            dialog.jCheckBoxContext.setSelected(true);
            // With context on and width 10, "KeepMe" is padded to ten characters before the colon,
            // which is the text checked below.
            dialog.jTextFieldContextWidth.setText("10");
            // Index 1 together with the context pattern "keep" lets only matching contexts
            // through; "KeepMe" passes although its case differs.
            dialog.jComboBoxFilter.setSelectedIndex(1);
            dialog.jTextFieldContext.setText("keep");
            dialog.jButtonOK.doClick();
        });
        Trace.logInfo("KeepMe", "kept line");
        Trace.logInfo("Other", "dropped line");
        String written = TestLog.stop(log);
        assertTrue(written, written.contains("KeepMe    :   kept line"));
        assertFalse(written.contains("dropped line"));

        open();
        // The reopened dialog shows the filter choice, the pattern and the field switches that
        // were applied through OK.
        assertEquals(1, dialog.jComboBoxFilter.getSelectedIndex());
        assertEquals("keep", dialog.jTextFieldContext.getText());
        assertTrue(dialog.jCheckBoxContext.isSelected());
        assertFalse(dialog.jCheckBoxTime.isSelected());
    }

    @Test
    public void cancelAppliesNothing() throws Exception
    {
        open();
        // Reads the current state rather than assuming a default, because earlier tests may have
        // changed the stored settings.
        boolean console = dialog.jCheckBoxOutputConsole.isSelected();
        onEdt(() -> {
            dialog.jCheckBoxOutputConsole.setSelected(!console);
            dialog.jButtonCancel.doClick();
        });
        assertFalse(dialog.isDisplayable());
        open();
        // The toggled value was not applied: the next dialog shows the state from before the
        // change.
        assertEquals(console, dialog.jCheckBoxOutputConsole.isSelected());
    }

    @Test
    public void patchPacksANonResizableDialog() throws Exception
    {
        // off screen, so that no late resize from the display can follow the pack
        onEdt(() -> {
            // The dialog is disposed and shrunk to 20 by 20 before Patch runs, so a size equal to
            // the preferred size afterwards can only come from packing.
            dialog = new JDialogTraceSettings(null, "test", false);
            dialog.dispose();
            dialog.setSize(20, 20);
            new Patch().fixNonResizableDlg(dialog);
        });
        // Patch also leaves the dialog non-resizable.
        assertFalse(dialog.isResizable());
        assertEquals(dialog.getPreferredSize(), dialog.getSize());
    }
}
