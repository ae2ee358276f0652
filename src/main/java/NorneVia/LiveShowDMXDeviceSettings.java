/*
 * Non-modal, always-on-top dialog that edits one DMX device through four text fields. setDMXDevice
 * copies the device's values into the fields, showing the address counted from 1. Apply parses the
 * fields back, turns the address into the device's count from 0, writes name, universe, address
 * and power source, tells the stage view through its static reference and hides. Cancel only
 * hides. The device reference is the only state carried from setDMXDevice to Apply; with no device
 * set, Apply just hides.
 */
package NorneVia;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDevice;

import DMXHardwarePackage.DMXPowerSource;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingTextPackage.DocumentFilter_Integer;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog that edits one device: name, universe, start address and power source. The fields are
 * written to the device only by Apply; Cancel leaves it unchanged.
 */
public class LiveShowDMXDeviceSettings extends JDialog
{
    /**
     * Title text; setTitle reads it once, in the constructor, after the dialog has registered
     * itself with LiveLanguage.
     */
    @LiveLanguageString
    public static String TITLE = "device settings";

    /**
     * Address range as the user sees it, counted from 1; the device stores the address counted
     * from 0, so 1 to 512 becomes 0 to 511.
     */
    private static final int s_DMXAddressMin = 1;
    private static final int s_DMXAddressMax = 512;

    /**
     * The device being edited; null until setDMXDevice is called, and while null Apply writes
     * nothing.
     */
    private DMXDevice m_DMXDevice;

    private JButton jButton_Apply;
    private JButton jButton_Cancel;
    private JLabel jLabel_Address;
    private JLabel jLabel_Name;
    private JLabel jLabel_PowerSource;
    private JLabel jLabel_Universe;
    private JPanel jPanel_Buttons;
    private JTextField jTextField_Address;
    private JTextField jTextField_Name;
    private JTextField jTextField_PowerSource;
    private JTextField jTextField_Universe;

    public LiveShowDMXDeviceSettings()
    {
        // No owner frame, and false makes the dialog non-modal, so the rest of the program stays
        // usable while it is open.
        super((Frame)null, false);
        initMembers();
        initComponents();

        // after "initComponents"
        LiveLanguage.addLanguageListener(this, null);

        // Needs the fields that initComponents has created: it puts the number filter on the
        // address field and a popup menu on each control.
        initComponentsFurther();
        setTitle(TITLE);
    }

    private void initMembers()
    {
        m_DMXDevice = null;
    }

    private void initComponents()
    {
        jLabel_Name = new JLabel();
        jTextField_Name = new JTextField();
        jLabel_Universe = new JLabel();
        jTextField_Universe = new JTextField();
        jLabel_Address = new JLabel();
        jTextField_Address = new JTextField();
        jLabel_PowerSource = new JLabel();
        jTextField_PowerSource = new JTextField();
        jPanel_Buttons = new JPanel();
        jButton_Apply = new JButton();
        jButton_Cancel = new JButton();

        // Keeps the dialog above other windows while it is open.
        setAlwaysOnTop(true);
        setPreferredSize(new Dimension(300, 220));
        getContentPane().setLayout(new GridBagLayout());

        jLabel_Name.setText("Name");
        jTextField_Name.setToolTipText("device name");
        // The four field rows take rows 0 to 3 of the grid; the button panel goes into row 4.
        addRow(0, jLabel_Name, jTextField_Name);

        jLabel_Universe.setText("Universe");
        jTextField_Universe.setToolTipText("name of the DMX universe");
        addRow(1, jLabel_Universe, jTextField_Universe);

        jLabel_Address.setText("Address");
        jTextField_Address.setToolTipText("DMX start address (1-512)");
        addRow(2, jLabel_Address, jTextField_Address);

        jLabel_PowerSource.setText("Power Source");
        jTextField_PowerSource.setToolTipText("name of the power source");
        addRow(3, jLabel_PowerSource, jTextField_PowerSource);

        jPanel_Buttons.setLayout(new GridBagLayout());

        jButton_Apply.setText("apply");
        jButton_Apply.setToolTipText("save settings");
        jButton_Apply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ApplyActionPerformed(evt);
            }
        });
        // Both buttons get weightx 0.5, so the panel's spare width is split evenly between them.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Buttons.add(jButton_Apply, gridBagConstraints);

        jButton_Cancel.setText("cancel");
        jButton_Cancel.setToolTipText("cancel");
        jButton_Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_CancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Buttons.add(jButton_Cancel, gridBagConstraints);

        // Button panel below the field rows, across both columns, stretched to the dialog's width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jPanel_Buttons, gridBagConstraints);

        pack();
    }

    private void initComponentsFurther()
    {
        // The filter refuses negative numbers, so Apply sees either an empty address or an
        // unsigned number. The name, universe and power source fields accept any text.
        DocumentFilter_Integer o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_Address);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);

        // Every button and field gets the same popup menu instance, the one returned by
        // PopUpToolTip.getSelfReference.
        jButton_Apply.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Cancel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_Name.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_Universe.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_Address.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_PowerSource.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * Puts a label and its field into one row of the content pane.
     */
    private void addRow(int p_Row, JLabel p_JLabel, JTextField p_JTextField)
    {
        // Label in column 0, held at the left edge; field in column 1, filling the row and taking
        // all spare width.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = p_Row;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(p_JLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = p_Row;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(p_JTextField, gridBagConstraints);
    }

    /**
     * Shows the device's values; the address is shown counted from 1. A null device empties the
     * fields.
     */
    public void setDMXDevice(DMXDevice p_DMXDevice)
    {
        // Stored even when null, so a later Apply only hides the dialog.
        m_DMXDevice = p_DMXDevice;
        if (m_DMXDevice == null)
        {
            jTextField_Name.setText("");
            jTextField_Universe.setText("");
            jTextField_Address.setText("");
            jTextField_PowerSource.setText("");
            return;
        }
        jTextField_Name.setText(m_DMXDevice.getName());
        // A device with no universe, or with no power source, shows an empty field.
        jTextField_Universe.setText((m_DMXDevice.getDMXUniverse() == null) ? "" : m_DMXDevice.getDMXUniverse().getName());
        // Shown from 1: a stored 0 shows as "1" and a stored 511 as "512".
        jTextField_Address.setText(String.valueOf(m_DMXDevice.getDMXStartAddress() + 1));
        jTextField_PowerSource.setText((m_DMXDevice.getDMXPowerSource() == null) ? "" : m_DMXDevice.getDMXPowerSource().getName());
    }

    /**
     * Writes the fields to the device, tells the stage view and hides. The address is clamped to
     * 1-512; an empty or unreadable address keeps the old one.
     */
    private void jButton_ApplyActionPerformed(ActionEvent p_ActionEvent)
    {
        if (m_DMXDevice != null)
        {
            // The name is taken as typed, an empty one included.
            m_DMXDevice.setName(jTextField_Name.getText());
            // The universe is whatever DMXUniverse.getDMXUniverse returns for the typed name.
            m_DMXDevice.setDMXUniverse(DMXUniverse.getDMXUniverse(jTextField_Universe.getText()));
            try
            {
                // Parse, clamp, then store one less. For example, "37" stores 36, "0" is raised to
                // 1 and stores 0, and "600" is lowered to 512 and stores 511.
                int intAddress = Integer.parseInt(jTextField_Address.getText().trim());
                intAddress = Math.max(s_DMXAddressMin, Math.min(s_DMXAddressMax, intAddress));
                m_DMXDevice.setDMXStartAddress(intAddress - 1);
            }
            catch (NumberFormatException ex)
            {
                // Only digits get past the document filter, so a number too big for an int can
                // get here; it is clamped like any number above the range.
                if (jTextField_Address.getText().trim().matches("[0-9]+"))
                {
                    // Stores 511, the highest address, shown as 512. An empty field fails the
                    // pattern and leaves the old address in place.
                    m_DMXDevice.setDMXStartAddress(s_DMXAddressMax - 1);
                }
            }
            // The power source is looked up by its typed name, in the same way as the universe.
            m_DMXDevice.setDMXPowerSource(DMXPowerSource.getDMXPowerSource(jTextField_PowerSource.getText()));

            // The stage view's static reference can be null, and then no view is told about the
            // change.
            if (LiveShowDMXStageView.s_SelfReference != null)
            {
                LiveShowDMXStageView.s_SelfReference.changedDMXDevice(m_DMXDevice);
            }
        }
        // Hides without disposing, so the same dialog can be reused with another setDMXDevice
        // call.
        setVisible(false);
    }

    private void jButton_CancelActionPerformed(ActionEvent p_ActionEvent)
    {
        // Writes nothing; the typed text stays in the fields until the next setDMXDevice call.
        setVisible(false);
    }
}
