package NorneVia;
import DMXDevicePackage.DMXDeviceFunctionPanel;
import DMXMixer.DMXMixerPanel;

import LiveShowPlayPackage.PlaySceneBridgePanel;
import LiveShowVirtualPackage.LiveShowVIPListener;
import ToolsGraphics.JLabel_ResizeFrame;

import java.beans.PropertyChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * Stage view panel: a split pane holds the device controls (the device toolbar, the filter, the
 * stage area tabs and the grid settings) on the left and the stage mixer panel on the right. A
 * device function strip and a resize handle sit beneath the split pane.
 */
public class LiveShowDMXStageView extends javax.swing.JPanel 
        implements LiveShowVIPListener, ListSelectionListener, PropertyChangeListener
{
    private DMXDeviceFunctionPanel dMXDeviceFunctionPanel1;
    private DMXMixerPanel dMXMixerPanel_Stage;
    private javax.swing.JButton jButton_AddDevice;
    private javax.swing.JButton jButton_AreaAdd;
    private javax.swing.JButton jButton_AreaCutDMXDevices;
    private javax.swing.JButton jButton_AreaEdit;
    private javax.swing.JButton jButton_AreaLeft;
    private javax.swing.JButton jButton_AreaPasteDMXDevices;
    private javax.swing.JButton jButton_AreaRemove;
    private javax.swing.JButton jButton_AreaRight;
    private javax.swing.JButton jButton_DMXSceneFilter;
    private javax.swing.JButton jButton_DeleteDevice;
    private javax.swing.JButton jButton_DeviceSettings;
    private javax.swing.JButton jButton_DeviceTracking;
    private javax.swing.JButton jButton_Export;
    private javax.swing.JButton jButton_InvertDMXDeviceFilter;
    private javax.swing.JButton jButton_ShowDMXDeviceGroups;
    private javax.swing.JButton jButton_ShowInTimeline;
    private javax.swing.JButton jButton_ZoomMinus;
    private javax.swing.JButton jButton_ZoomNull;
    private javax.swing.JButton jButton_ZoomPlus;
    private javax.swing.JCheckBox jCheckBox_EnableGrid;
    private javax.swing.JComboBox jComboBox_DMXDeviceFilter;
    private javax.swing.JLabel jLabel1;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private javax.swing.JPanel jPanelGrid;
    private javax.swing.JPanel jPanel_AreaControls;
    private javax.swing.JPanel jPanel_ContainerGrid;
    private javax.swing.JPanel jPanel_DeviceControlView;
    private javax.swing.JPanel jPanel_DeviceTableParent;
    private javax.swing.JPanel jPanel_Devices;
    private javax.swing.JPanel jPanel_Filter;
    private javax.swing.JPanel jPanel_Settings;
    private javax.swing.JPanel jPanel_StageAreas;
    private javax.swing.JPanel jPanel_Zoom;
    private javax.swing.JScrollPane jScrollPane_DeviceTable;
    private javax.swing.JSplitPane jSplitPane_StageView;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTable jTable_Device;
    private javax.swing.JTextField jTextField_FindFilter;
    private javax.swing.JTextField jTextField_GridWidth;
    private PlaySceneBridgePanel playSceneBridgePanel1;

    /**
     * Builds and lays out every child component. It must run before any field here is used, since
     * each field stays null until it is assigned below. Every component is created first, then
     * configured and added. That order lets a container be added to its parent after its own
     * children are in place.
     */
    private void initComponents()
    {
        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
        jSplitPane_StageView = new javax.swing.JSplitPane();
        jPanel_DeviceControlView = new javax.swing.JPanel();
        jPanel_Devices = new javax.swing.JPanel();
        jButton_DeviceSettings = new javax.swing.JButton();
        jButton_AddDevice = new javax.swing.JButton();
        jButton_DeleteDevice = new javax.swing.JButton();
        jButton_DeviceTracking = new javax.swing.JButton();
        jButton_ShowInTimeline = new javax.swing.JButton();
        jButton_ShowDMXDeviceGroups = new javax.swing.JButton();
        jButton_DMXSceneFilter = new javax.swing.JButton();
        jPanel_Filter = new javax.swing.JPanel();
        jTextField_FindFilter = new javax.swing.JTextField();
        jComboBox_DMXDeviceFilter = new javax.swing.JComboBox();
        jButton_InvertDMXDeviceFilter = new javax.swing.JButton();
        playSceneBridgePanel1 = new PlaySceneBridgePanel();
        jPanel_StageAreas = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel_DeviceTableParent = new javax.swing.JPanel();
        jScrollPane_DeviceTable = new javax.swing.JScrollPane();
        jTable_Device = new javax.swing.JTable();
        jButton_Export = new javax.swing.JButton();
        jPanel_AreaControls = new javax.swing.JPanel();
        jPanel_Settings = new javax.swing.JPanel();
        jButton_AreaAdd = new javax.swing.JButton();
        jButton_AreaRemove = new javax.swing.JButton();
        jButton_AreaLeft = new javax.swing.JButton();
        jButton_AreaRight = new javax.swing.JButton();
        jButton_AreaCutDMXDevices = new javax.swing.JButton();
        jButton_AreaPasteDMXDevices = new javax.swing.JButton();
        jButton_AreaEdit = new javax.swing.JButton();
        jPanel_Zoom = new javax.swing.JPanel();
        jButton_ZoomNull = new javax.swing.JButton();
        jButton_ZoomPlus = new javax.swing.JButton();
        jButton_ZoomMinus = new javax.swing.JButton();
        jPanel_ContainerGrid = new javax.swing.JPanel();
        jPanelGrid = new javax.swing.JPanel();
        jCheckBox_EnableGrid = new javax.swing.JCheckBox();
        jTextField_GridWidth = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        dMXMixerPanel_Stage = new DMXMixerPanel();
        dMXDeviceFunctionPanel1 = new DMXDeviceFunctionPanel();

        // The outer panel takes no focus, so keyboard focus goes straight to the child controls.
        setFocusable(false);
        setPreferredSize(new java.awt.Dimension(800, 575));
        // Outer grid: row 0 is the split pane, spanning three columns. Row 1 holds the device
        // function panel in column 1 and the resize handle in column 2.
        setLayout(new java.awt.GridBagLayout());

        jLabel_ResizeFrame1.setToolTipText("");
        jLabel_ResizeFrame1.setFocusable(false);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // The resize label sits in the bottom-right cell. It is anchored southeast, so it stays in
        // the corner however wide the function panel in column 1 grows.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        add(jLabel_ResizeFrame1, gridBagConstraints);

        jSplitPane_StageView.setBorder(null);
        // The divider starts 400 px from the left. With the preferred width of 800, that is an
        // even split.
        jSplitPane_StageView.setDividerLocation(400);
        // The divider is 16 px wide, wider than usual, so it is easy to grab.
        jSplitPane_StageView.setDividerSize(16);

        // This panel is a focus cycle root, so Tab cycles only through the controls inside it and
        // never jumps into the mixer on the right.
        jPanel_DeviceControlView.setFocusCycleRoot(true);
        jPanel_DeviceControlView.setFocusable(false);
        // The 200x150 minimum stops the split pane divider from squeezing the left side below a
        // usable size.
        jPanel_DeviceControlView.setMinimumSize(new java.awt.Dimension(200, 150));
        jPanel_DeviceControlView.setLayout(new java.awt.GridBagLayout());

        // Toolbar row for devices: the grid columns set the visual order, not the order in which
        // the buttons are added. The order is settings (0), add (1), tracking (2), timeline (3),
        // scene filter (4), groups (5), filter panel (6) and delete (9). Columns 7 and 8 are empty
        // in this panel, so delete lands directly after the filter panel.
        jPanel_Devices.setLayout(new java.awt.GridBagLayout());

        jButton_DeviceSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit.png"))); // NOI18N
        jButton_DeviceSettings.setToolTipText("Show Device Settings");
        jButton_DeviceSettings.setContentAreaFilled(false);
        jButton_DeviceSettings.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The maximum, minimum and preferred sizes are all set to 32x32, so GridBagLayout keeps
        // the icon button at a fixed square size.
        jButton_DeviceSettings.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_DeviceSettings.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_DeviceSettings.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_DeviceSettings.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_DeviceSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_DeviceSettingsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Devices.add(jButton_DeviceSettings, gridBagConstraints);

        jButton_AddDevice.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_AddDevice.setToolTipText("add Device");
        jButton_AddDevice.setContentAreaFilled(false);
        jButton_AddDevice.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_AddDevice.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_AddDevice.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_AddDevice.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_AddDevice.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_AddDevice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddDeviceActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Devices.add(jButton_AddDevice, gridBagConstraints);

        jButton_DeleteDevice.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_DeleteDevice.setToolTipText("delete selected devices");
        jButton_DeleteDevice.setContentAreaFilled(false);
        jButton_DeleteDevice.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_DeleteDevice.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_DeleteDevice.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_DeleteDevice.setName(""); // NOI18N
        jButton_DeleteDevice.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_DeleteDevice.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_DeleteDevice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_DeleteDeviceActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        // The delete button is anchored east, so it stays at the far right edge, apart from the
        // other tool buttons.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Devices.add(jButton_DeleteDevice, gridBagConstraints);

        jButton_DeviceTracking.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Device_Tracking.png"))); // NOI18N
        jButton_DeviceTracking.setToolTipText("Device Tracking");
        jButton_DeviceTracking.setContentAreaFilled(false);
        jButton_DeviceTracking.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_DeviceTracking.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_DeviceTracking.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_DeviceTracking.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_DeviceTracking.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_DeviceTracking.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_DeviceTrackingActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Devices.add(jButton_DeviceTracking, gridBagConstraints);

        jButton_ShowInTimeline.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Timeline_Selection.png"))); // NOI18N
        jButton_ShowInTimeline.setToolTipText("Selects all objects in timeline using this devices (dimmer > 0).");
        jButton_ShowInTimeline.setContentAreaFilled(false);
        // Non-focusable toolbar buttons act on a click without taking focus away from the device
        // table.
        jButton_ShowInTimeline.setFocusable(false);
        jButton_ShowInTimeline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_ShowInTimeline.setIconTextGap(0);
        jButton_ShowInTimeline.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_ShowInTimeline.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_ShowInTimeline.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_ShowInTimeline.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_ShowInTimeline.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_ShowInTimeline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_ShowInTimeline.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ShowInTimelineActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanel_Devices.add(jButton_ShowInTimeline, gridBagConstraints);

        jButton_ShowDMXDeviceGroups.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DeviceGroupView.png"))); // NOI18N
        // This tooltip text is the same one used by the timeline button.
        jButton_ShowDMXDeviceGroups.setToolTipText("Selects all objects in timeline using this devices (dimmer > 0).");
        jButton_ShowDMXDeviceGroups.setContentAreaFilled(false);
        jButton_ShowDMXDeviceGroups.setFocusable(false);
        jButton_ShowDMXDeviceGroups.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_ShowDMXDeviceGroups.setIconTextGap(0);
        jButton_ShowDMXDeviceGroups.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_ShowDMXDeviceGroups.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_ShowDMXDeviceGroups.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_ShowDMXDeviceGroups.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_ShowDMXDeviceGroups.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_ShowDMXDeviceGroups.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_ShowDMXDeviceGroups.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ShowDMXDeviceGroupsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        jPanel_Devices.add(jButton_ShowDMXDeviceGroups, gridBagConstraints);

        jButton_DMXSceneFilter.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DMXScene_Filter.png"))); // NOI18N
        // This tooltip text is the same one used by the timeline button.
        jButton_DMXSceneFilter.setToolTipText("Selects all objects in timeline using this devices (dimmer > 0).");
        jButton_DMXSceneFilter.setContentAreaFilled(false);
        jButton_DMXSceneFilter.setFocusable(false);
        jButton_DMXSceneFilter.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_DMXSceneFilter.setIconTextGap(0);
        jButton_DMXSceneFilter.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_DMXSceneFilter.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_DMXSceneFilter.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_DMXSceneFilter.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_DMXSceneFilter.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_DMXSceneFilter.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_DMXSceneFilter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_DMXSceneFilterActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jPanel_Devices.add(jButton_DMXSceneFilter, gridBagConstraints);

        // Filter sub-panel: the invert button (column 6), the filter combo (column 7) and the
        // search field (column 8). The combo has weightx 1.0 and the field 0.3, so extra width is
        // shared out about 10:3 in favour of the combo.
        jPanel_Filter.setLayout(new java.awt.GridBagLayout());

        jTextField_FindFilter.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // The search is applied when the user presses Return, which is handled in the key listener
        // below, not on each keystroke.
        jTextField_FindFilter.setToolTipText("insert search-string of an device filter and press return");
        jTextField_FindFilter.setMinimumSize(new java.awt.Dimension(60, 23));
        // The minimum height (23) is 1 px below the preferred height (24). This lets the field
        // shrink slightly before it collapses to its minimum size.
        jTextField_FindFilter.setPreferredSize(new java.awt.Dimension(60, 24));
        jTextField_FindFilter.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextField_FindFilterMouseClicked(evt);
            }
        });
        jTextField_FindFilter.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_FindFilterKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.3;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Filter.add(jTextField_FindFilter, gridBagConstraints);

        jComboBox_DMXDeviceFilter.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // A small preferred width of 56 lets the layout decide the width through weightx, not the
        // text of the items.
        jComboBox_DMXDeviceFilter.setPreferredSize(new java.awt.Dimension(56, 24));
        // The combo has four listeners: item, mouse-press, action and key. A single selection
        // change can fire both itemStateChanged and actionPerformed, so the handlers must tolerate
        // running twice for one change.
        jComboBox_DMXDeviceFilter.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox_DMXDeviceFilterItemStateChanged(evt);
            }
        });
        jComboBox_DMXDeviceFilter.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jComboBox_DMXDeviceFilterMousePressed(evt);
            }
        });
        jComboBox_DMXDeviceFilter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_DMXDeviceFilterActionPerformed(evt);
            }
        });
        // keyPressed and keyTyped are both routed, so one keystroke reaches two handlers.
        jComboBox_DMXDeviceFilter.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jComboBox_DMXDeviceFilterKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jComboBox_DMXDeviceFilterKeyTyped(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Filter.add(jComboBox_DMXDeviceFilter, gridBagConstraints);

        jButton_InvertDMXDeviceFilter.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Device_Filter_24.png"))); // NOI18N
        jButton_InvertDMXDeviceFilter.setToolTipText("inverts the selected device filter");
        jButton_InvertDMXDeviceFilter.setContentAreaFilled(false);
        jButton_InvertDMXDeviceFilter.setFocusable(false);
        jButton_InvertDMXDeviceFilter.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_InvertDMXDeviceFilter.setIconTextGap(0);
        jButton_InvertDMXDeviceFilter.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_InvertDMXDeviceFilter.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_InvertDMXDeviceFilter.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_InvertDMXDeviceFilter.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_InvertDMXDeviceFilter.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_InvertDMXDeviceFilter.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_InvertDMXDeviceFilter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_InvertDMXDeviceFilterActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        jPanel_Filter.add(jButton_InvertDMXDeviceFilter, gridBagConstraints);

        // The filter panel takes column 6 of the device toolbar with weightx 1.0, so it absorbs
        // all the spare width. This is what pushes the delete button in column 9 to the right
        // edge.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_Devices.add(jPanel_Filter, gridBagConstraints);

        // The toolbar spans two columns so it lines up with the full width of the left side.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_DeviceControlView.add(jPanel_Devices, gridBagConstraints);

        // A fixed 24x20 size keeps the bridge panel to a thin strip. The horizontal fill still
        // stretches it across the width.
        playSceneBridgePanel1.setMinimumSize(new java.awt.Dimension(24, 20));
        playSceneBridgePanel1.setPreferredSize(new java.awt.Dimension(24, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_DeviceControlView.add(playSceneBridgePanel1, gridBagConstraints);

        jPanel_StageAreas.setLayout(new java.awt.GridBagLayout());

        // Scroll tab layout keeps the tabs on one row with arrows, so the tab strip height stays
        // the same as areas are added.
        jTabbedPane1.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        jTabbedPane1.setToolTipText("");
        jTabbedPane1.setFocusable(false);

        jPanel_DeviceTableParent.setFocusable(false);
        jPanel_DeviceTableParent.setLayout(new java.awt.GridBagLayout());

        jScrollPane_DeviceTable.setBorder(null);

        jTable_Device.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // Placeholder model of 4x4 null cells with generic titles. Any code that fills the table
        // must replace this model and must not rely on these columns.
        jTable_Device.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Auto-resize is turned off, so columns keep their own widths and the scroll pane scrolls
        // horizontally instead of squeezing them.
        jTable_Device.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // The maximum size is Integer.MAX_VALUE in both directions, so the table is never capped
        // in size.
        jTable_Device.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        jTable_Device.setRowHeight(18);
        // Multiple interval selection allows non-contiguous device selections. Actions on
        // "selected devices" must therefore handle gaps in the row indices.
        jTable_Device.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jScrollPane_DeviceTable.setViewportView(jTable_Device);

        // The table sits in row 1 and spans both columns. It takes all the extra space, with
        // weight 1.0 in each direction.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_DeviceTableParent.add(jScrollPane_DeviceTable, gridBagConstraints);

        jButton_Export.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Export_html.png"))); // NOI18N
        jButton_Export.setToolTipText("Export the scenebook as excel list (xls)");
        jButton_Export.setContentAreaFilled(false);
        jButton_Export.setFocusable(false);
        jButton_Export.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_Export.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Export.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_Export.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ExportActionPerformed(evt);
            }
        });
        // The export button sits in row 0, column 1, above the right end of the table. Column 0 of
        // row 0 is empty.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_DeviceTableParent.add(jButton_Export, gridBagConstraints);

        // The table panel is the first tab, added with the placeholder title "tab2".
        jTabbedPane1.addTab("tab2", jPanel_DeviceTableParent);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_StageAreas.add(jTabbedPane1, gridBagConstraints);
        // An empty accessible name set after the pane is added overrides the default one.
        jTabbedPane1.getAccessibleContext().setAccessibleName("");

        jPanel_AreaControls.setMinimumSize(new java.awt.Dimension(20, 60));
        jPanel_AreaControls.setLayout(new java.awt.GridBagLayout());

        // The panel is not opaque, so the background of jPanel_AreaControls shows through behind
        // the buttons.
        jPanel_Settings.setMinimumSize(new java.awt.Dimension(16, 60));
        jPanel_Settings.setOpaque(false);
        jPanel_Settings.setLayout(new java.awt.GridBagLayout());

        // The area buttons are small square 16x16 buttons with a black background and a coloured
        // foreground. Their rows are: add (0), edit (1), remove (2), left (3), right (4), cut (5)
        // and paste (6). The edit button is added last but placed in row 1.
        jButton_AreaAdd.setBackground(new java.awt.Color(0, 0, 0));
        jButton_AreaAdd.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jButton_AreaAdd.setForeground(new java.awt.Color(0, 255, 0));
        jButton_AreaAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus_16.png"))); // NOI18N
        jButton_AreaAdd.setToolTipText("Add new device area");
        jButton_AreaAdd.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_AreaAdd.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_AreaAdd.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_AreaAdd.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_AreaAdd.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_16.png"))); // NOI18N
        // Focus is not requested on a click, so the selected stage area keeps keyboard focus.
        jButton_AreaAdd.setRequestFocusEnabled(false);
        jButton_AreaAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AreaAddActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // The 30 px top inset pushes the whole button column down from the top edge of the area
        // controls.
        gridBagConstraints.insets = new java.awt.Insets(30, 0, 3, 0);
        jPanel_Settings.add(jButton_AreaAdd, gridBagConstraints);

        jButton_AreaRemove.setBackground(new java.awt.Color(0, 0, 0));
        jButton_AreaRemove.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jButton_AreaRemove.setForeground(new java.awt.Color(255, 0, 0));
        jButton_AreaRemove.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete_16.png"))); // NOI18N
        jButton_AreaRemove.setToolTipText("remove device area");
        jButton_AreaRemove.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_AreaRemove.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_AreaRemove.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_AreaRemove.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_AreaRemove.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_16.png"))); // NOI18N
        jButton_AreaRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AreaRemoveActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        jPanel_Settings.add(jButton_AreaRemove, gridBagConstraints);

        jButton_AreaLeft.setBackground(new java.awt.Color(0, 0, 0));
        jButton_AreaLeft.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jButton_AreaLeft.setForeground(new java.awt.Color(0, 0, 255));
        jButton_AreaLeft.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Arrow_Left_16.png"))); // NOI18N
        jButton_AreaLeft.setToolTipText("move device area left");
        jButton_AreaLeft.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_AreaLeft.setIconTextGap(0);
        jButton_AreaLeft.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_AreaLeft.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_AreaLeft.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_AreaLeft.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_AreaLeft.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_16.png"))); // NOI18N
        jButton_AreaLeft.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AreaLeftActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        jPanel_Settings.add(jButton_AreaLeft, gridBagConstraints);

        jButton_AreaRight.setBackground(new java.awt.Color(0, 0, 0));
        jButton_AreaRight.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jButton_AreaRight.setForeground(new java.awt.Color(0, 0, 255));
        jButton_AreaRight.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Arrow_Right_16.png"))); // NOI18N
        jButton_AreaRight.setToolTipText("move device area right");
        jButton_AreaRight.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_AreaRight.setIconTextGap(0);
        jButton_AreaRight.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_AreaRight.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_AreaRight.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_AreaRight.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_AreaRight.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_16.png"))); // NOI18N
        jButton_AreaRight.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AreaRightActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        jPanel_Settings.add(jButton_AreaRight, gridBagConstraints);

        jButton_AreaCutDMXDevices.setBackground(new java.awt.Color(0, 0, 0));
        jButton_AreaCutDMXDevices.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jButton_AreaCutDMXDevices.setForeground(new java.awt.Color(0, 0, 255));
        jButton_AreaCutDMXDevices.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Cut_16.png"))); // NOI18N
        jButton_AreaCutDMXDevices.setToolTipText("cut out selected idevices and move them to the clipboard");
        jButton_AreaCutDMXDevices.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_AreaCutDMXDevices.setIconTextGap(0);
        jButton_AreaCutDMXDevices.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_AreaCutDMXDevices.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_AreaCutDMXDevices.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_AreaCutDMXDevices.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_AreaCutDMXDevices.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_16.png"))); // NOI18N
        jButton_AreaCutDMXDevices.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AreaCutDMXDevicesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // The 20 px top inset separates the cut and paste pair from the area management buttons
        // above them.
        gridBagConstraints.insets = new java.awt.Insets(20, 0, 3, 0);
        jPanel_Settings.add(jButton_AreaCutDMXDevices, gridBagConstraints);

        jButton_AreaPasteDMXDevices.setBackground(new java.awt.Color(0, 0, 0));
        jButton_AreaPasteDMXDevices.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jButton_AreaPasteDMXDevices.setForeground(new java.awt.Color(0, 0, 255));
        jButton_AreaPasteDMXDevices.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Paste_16.png"))); // NOI18N
        jButton_AreaPasteDMXDevices.setToolTipText("paste devices from clipboard");
        jButton_AreaPasteDMXDevices.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_AreaPasteDMXDevices.setIconTextGap(0);
        jButton_AreaPasteDMXDevices.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_AreaPasteDMXDevices.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_AreaPasteDMXDevices.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_AreaPasteDMXDevices.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_AreaPasteDMXDevices.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_16.png"))); // NOI18N
        jButton_AreaPasteDMXDevices.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AreaPasteDMXDevicesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        jPanel_Settings.add(jButton_AreaPasteDMXDevices, gridBagConstraints);

        jButton_AreaEdit.setBackground(new java.awt.Color(0, 0, 0));
        jButton_AreaEdit.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jButton_AreaEdit.setForeground(new java.awt.Color(0, 255, 0));
        jButton_AreaEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_16.png"))); // NOI18N
        jButton_AreaEdit.setToolTipText("Edit device area");
        jButton_AreaEdit.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_AreaEdit.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_AreaEdit.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_AreaEdit.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_AreaEdit.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_16.png"))); // NOI18N
        jButton_AreaEdit.setRequestFocusEnabled(false);
        // Edit reacts on mousePressed, not through an ActionListener. It fires when the button
        // goes down, before release, and it is never triggered from the keyboard.
        jButton_AreaEdit.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_AreaEditMousePressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        jPanel_Settings.add(jButton_AreaEdit, gridBagConstraints);

        // The settings column is anchored north and takes the vertical weight, so the zoom panel
        // is pushed to the bottom of the control strip.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        jPanel_AreaControls.add(jPanel_Settings, gridBagConstraints);

        jPanel_Zoom.setMinimumSize(new java.awt.Dimension(16, 60));
        jPanel_Zoom.setOpaque(false);
        jPanel_Zoom.setLayout(new java.awt.GridBagLayout());

        // Text is shown in place of an icon. The 16x16 size fits the single characters "0", "+"
        // and "-".
        jButton_ZoomNull.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jButton_ZoomNull.setText("0");
        jButton_ZoomNull.setToolTipText("reset zoom");
        jButton_ZoomNull.setIconTextGap(0);
        jButton_ZoomNull.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_ZoomNull.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_ZoomNull.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_ZoomNull.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_ZoomNull.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ZoomNullActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        jPanel_Zoom.add(jButton_ZoomNull, gridBagConstraints);

        jButton_ZoomPlus.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jButton_ZoomPlus.setText("+");
        jButton_ZoomPlus.setToolTipText("zoom plus");
        jButton_ZoomPlus.setIconTextGap(0);
        jButton_ZoomPlus.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_ZoomPlus.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_ZoomPlus.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_ZoomPlus.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_ZoomPlus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ZoomPlusActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        jPanel_Zoom.add(jButton_ZoomPlus, gridBagConstraints);

        jButton_ZoomMinus.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jButton_ZoomMinus.setText("-");
        jButton_ZoomMinus.setToolTipText("zoom minus");
        jButton_ZoomMinus.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_ZoomMinus.setIconTextGap(0);
        jButton_ZoomMinus.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_ZoomMinus.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_ZoomMinus.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_ZoomMinus.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_ZoomMinus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ZoomMinusActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        jPanel_Zoom.add(jButton_ZoomMinus, gridBagConstraints);

        // The zoom panel sits in row 1, anchored south, with no weight. It stays at the bottom
        // while the settings panel above it takes the remaining height.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        jPanel_AreaControls.add(jPanel_Zoom, gridBagConstraints);

        // The area controls form a strip to the right of the tabs. Their vertical fill with no
        // horizontal weight keeps them narrow and full height.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        jPanel_StageAreas.add(jPanel_AreaControls, gridBagConstraints);

        // The stage areas take row 2 and all the spare space in the left pane. The toolbar (row
        // 0), the bridge (row 1) and the grid (row 3) keep their preferred heights.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_DeviceControlView.add(jPanel_StageAreas, gridBagConstraints);

        jPanel_ContainerGrid.setLayout(new java.awt.GridBagLayout());

        jPanelGrid.setName(""); // NOI18N
        jPanelGrid.setLayout(new java.awt.GridBagLayout());

        jCheckBox_EnableGrid.setText("Use Grid");
        jCheckBox_EnableGrid.setToolTipText("");
        jCheckBox_EnableGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox_EnableGridActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanelGrid.add(jCheckBox_EnableGrid, gridBagConstraints);

        jTextField_GridWidth.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // The default grid width is 100, the upper end of the 1–100 px range shown in the label
        // next to the field.
        jTextField_GridWidth.setText("100");
        jTextField_GridWidth.setToolTipText("");
        jTextField_GridWidth.setMinimumSize(new java.awt.Dimension(30, 24));
        jTextField_GridWidth.setPreferredSize(new java.awt.Dimension(30, 24));
        // The value is read both when focus is lost and in keyPressed, so an edit takes effect
        // when the user leaves the field or presses a key there.
        jTextField_GridWidth.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_GridWidthFocusLost(evt);
            }
        });
        jTextField_GridWidth.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_GridWidthKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanelGrid.add(jTextField_GridWidth, gridBagConstraints);

        jLabel1.setText("(1-100) px");
        jLabel1.setToolTipText("");
        // The maximum width is unbounded and the height is fixed at 14 px, so the label stretches
        // across the row without growing taller.
        jLabel1.setMaximumSize(new java.awt.Dimension(2147483647, 14));
        jLabel1.setPreferredSize(new java.awt.Dimension(100, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanelGrid.add(jLabel1, gridBagConstraints);

        // Row 3 inside the container is its only row, so the index has no effect on placement
        // here.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        jPanel_ContainerGrid.add(jPanelGrid, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_DeviceControlView.add(jPanel_ContainerGrid, gridBagConstraints);

        jSplitPane_StageView.setLeftComponent(jPanel_DeviceControlView);

        // The mixer panel is the right side of the split.
        jSplitPane_StageView.setRightComponent(dMXMixerPanel_Stage);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jSplitPane_StageView, gridBagConstraints);

        dMXDeviceFunctionPanel1.setFocusable(false);
        // A minimum width of 0 lets the function strip collapse completely when the window is
        // narrow. Its height stays fixed at 34 px.
        dMXDeviceFunctionPanel1.setMinimumSize(new java.awt.Dimension(0, 34));
        dMXDeviceFunctionPanel1.setPreferredSize(new java.awt.Dimension(100, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        // The 30 px right inset keeps the function strip clear of the resize handle in the next
        // column.
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 30);
        add(dMXDeviceFunctionPanel1, gridBagConstraints);
    }
}
