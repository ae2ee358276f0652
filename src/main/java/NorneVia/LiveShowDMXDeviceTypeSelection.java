/*
 * Offers every device type known to DMXDeviceType in a single-select list with a count field, and
 * on add creates that many new devices of the chosen type in the stage view. The list model is
 * filled once at construction, and the widgets are built around it. The last setup step installs
 * the integer filter, sets a count of 1 and selects the first type. The add handler reads the
 * count, then asks LiveShowDMXStageView.s_SelfReference to place each device with its index, and
 * hides the dialog only when every one of them was placed.
 */
package NorneVia;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceType;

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

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Dialog that adds devices of one type to the selected area of the stage view: the chosen number
 * of devices, placed side by side.
 */
public class LiveShowDMXDeviceTypeSelection extends JDialog
{
    /**
     * Marked for LiveLanguage; the constructor sets it as the title after registering the language
     * listener.
     */
    @LiveLanguageString
    public static String TITLE = "add devices";

    /**
     * Holds the device types in the order of their index in DMXDeviceType; it is filled only in
     * initMembers, so the list shows the types known when this dialog was built.
     */
    private DefaultListModel<DMXDeviceType> m_ListModel;

    private JButton jButton_Add;
    private JButton jButton_Cancel;
    private JLabel jLabel_Count;
    private JList<DMXDeviceType> jList_DeviceTypes;
    private JPanel jPanel_Buttons;
    private JScrollPane jScrollPane_DeviceTypes;
    private JTextField jTextField_Count;

    public LiveShowDMXDeviceTypeSelection()
    {
        // No owner frame and not modal, so the rest of the program stays usable while the dialog
        // is open; setAlwaysOnTop in initComponents keeps it above the other windows.
        super((Frame)null, false);
        // Must run before initComponents, which hands m_ListModel to the list; the model would
        // still be null otherwise.
        initMembers();
        initComponents();

        // after "initComponents"
        LiveLanguage.addLanguageListener(this, null);

        // Runs after the widgets exist, since it installs the count filter and selects the first
        // type.
        initComponentsFurther();
        setTitle(TITLE);
    }

    private void initMembers()
    {
        m_ListModel = new DefaultListModel<>();
        // Goes from index 0 to the count minus 1; with no types the list stays empty and no type
        // is selected later.
        for (int intType = 0; intType < DMXDeviceType.getDMXDeviceTypeCount(); intType++)
        {
            m_ListModel.addElement(DMXDeviceType.getDMXDeviceType(intType));
        }
    }

    private void initComponents()
    {
        jScrollPane_DeviceTypes = new JScrollPane();
        jList_DeviceTypes = new JList<>();
        jLabel_Count = new JLabel();
        jTextField_Count = new JTextField();
        jPanel_Buttons = new JPanel();
        jButton_Add = new JButton();
        jButton_Cancel = new JButton();

        setAlwaysOnTop(true);
        // The preferred size is set before pack, so pack sizes the dialog to 300 by 350 rather
        // than to the widgets' own needs.
        setPreferredSize(new Dimension(300, 350));
        getContentPane().setLayout(new GridBagLayout());

        jList_DeviceTypes.setModel(m_ListModel);
        jList_DeviceTypes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jList_DeviceTypes.setToolTipText("device type");
        jScrollPane_DeviceTypes.setViewportView(jList_DeviceTypes);
        // Row 0: the type list spans both columns and takes all extra width and height, so
        // resizing the dialog grows only the list.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(jScrollPane_DeviceTypes, gridBagConstraints);

        jLabel_Count.setText("Count");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(jLabel_Count, gridBagConstraints);

        jTextField_Count.setHorizontalAlignment(JTextField.CENTER);
        jTextField_Count.setToolTipText("number of devices to add");
        // Row 1, column 1: the count field stretches horizontally beside the fixed-width label.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(jTextField_Count, gridBagConstraints);

        jPanel_Buttons.setLayout(new GridBagLayout());

        jButton_Add.setText("add");
        jButton_Add.setToolTipText("add the devices");
        jButton_Add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Both buttons have weight 0.5, so the panel splits its spare width evenly between them.
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Buttons.add(jButton_Add, gridBagConstraints);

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

        // Row 2: the button panel spans both columns below the count row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jPanel_Buttons, gridBagConstraints);

        pack();
    }

    private void initComponentsFurther()
    {
        // The filter is set up, with negative numbers refused, before any text is set, so the
        // starting "1" goes through the same filter as user input.
        DocumentFilter_Integer o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_Count);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
        jTextField_Count.setText("1");

        // Preselects the first type so Add works without a click; on an empty list the add handler
        // later finds no selection and returns.
        if (m_ListModel.getSize() > 0)
        {
            jList_DeviceTypes.setSelectedIndex(0);
        }

        // All three widgets share the one popup from PopUpToolTip.getSelfReference as their
        // context menu.
        jButton_Add.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Cancel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_Count.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * Adds count devices of the selected type, side by side, then hides. Does nothing when the
     * count is below 1 or unreadable, no type is selected, or no area tab is in front.
     */
    private void jButton_AddActionPerformed(ActionEvent p_ActionEvent)
    {
        int intCount;
        try
        {
            // Trim allows spaces around the number; text that is empty or beyond int range throws
            // here and ends the handler without a change.
            intCount = Integer.parseInt(jTextField_Count.getText().trim());
        }
        catch (NumberFormatException ex)
        {
            return;
        }
        if (intCount < 1) return;

        DMXDeviceType o_DMXDeviceType = jList_DeviceTypes.getSelectedValue();
        if (o_DMXDeviceType == null) return;
        // The stage view registers itself there; before one exists there is nowhere to add
        // devices.
        if (LiveShowDMXStageView.s_SelfReference == null) return;

        // Example: a count of 3 calls addDMXDevice with indices 0, 1 and 2, each time with a fresh
        // DMXDevice of the same type, and the index sets its place in the row.
        for (int intIndex = 0; intIndex < intCount; intIndex++)
        {
            // A refused device ends the loop: the devices added before it stay, and the dialog
            // stays open so the count can be changed.
            if (!LiveShowDMXStageView.s_SelfReference.addDMXDevice(new DMXDevice(o_DMXDeviceType), intIndex)) return;
        }
        // Hidden, not disposed; LiveShowDMXSystem.getDMXDeviceTypeSelection keeps this instance,
        // so the count and selection remain for the next use.
        setVisible(false);
    }

    private void jButton_CancelActionPerformed(ActionEvent p_ActionEvent)
    {
        // Hides without changing anything; the count text and type selection stay as they were.
        setVisible(false);
    }
}
