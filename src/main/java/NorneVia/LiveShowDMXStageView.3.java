package NorneVia;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceFilter;
import DMXDevicePackage.DMXDeviceFunctionPanel;
import DMXDevicePackage.DMXDeviceView;
import DMXMixer.DMXMixerPanel;
import LiveShowVirtualPackage.LiveShowVIPListener;

import SwingModelPackage.TableAndListModel;

import SwingTextPackage.DocumentFilter_Integer;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

public class LiveShowDMXStageView extends JPanel implements LiveShowVIPListener, ListSelectionListener, PropertyChangeListener{
   
    public static final ImageIcon s_Icon_Table = new ImageIcon(LiveShowDMXStageView.class.getResource("/IconsPackage/Table_16.png"));
    
    public static LiveShowDMXStageDeviceAreaSettings s_DeviceAreaSettings;
    
    
    private static ArrayList<DMXDeviceView> s_DMXDeviceViews = new ArrayList<>();
    private static final Object s_SyncDMXDeviceViews = new Object();

    public static int GRID_MAXWIDTH = 100;
    public static int s_GridWidth = 5;
    public static boolean s_GridEnabled = true;
    
    public static DMXDeviceArea.DMXDeviceAreaClipboard s_DMXDeviceAreaClipboard = new DMXDeviceArea.DMXDeviceAreaClipboard();
    
    private ArrayList<DMXDeviceArea> m_DMXDeviceAreas = new ArrayList<>();
    private TableAndListModel.ListModelWrapper<DMXDeviceFilter> m_DMXDeviceFilterListModelWrapper;
    private ListSelectionModel m_SelectionModel;
    private int m_SelectedTabIndex;
    
    public static LiveShowDMXStageView s_SelfReference;
    
    private DMXDeviceFunctionPanel dMXDeviceFunctionPanel1;
    private DMXMixerPanel dMXMixerPanel_Stage;
    private JButton jButton_AddDevice;
    private JButton jButton_AreaAdd;
    private JButton jButton_AreaCutDMXDevices;
    private JButton jButton_AreaEdit;
    private JButton jButton_AreaLeft;
    private JButton jButton_AreaPasteDMXDevices;
    private JButton jButton_AreaRemove;
    private JButton jButton_AreaRight;
    private JButton jButton_DMXSceneFilter;
    private JButton jButton_DeleteDevice;
    private JButton jButton_DeviceSettings;
    private JButton jButton_DeviceTracking;
    private JButton jButton_Export;
    private JButton jButton_InvertDMXDeviceFilter;
    private JButton jButton_ShowDMXDeviceGroups;
    private JButton jButton_ShowInTimeline;
    private JButton jButton_ZoomMinus;
    private JButton jButton_ZoomNull;
    private JButton jButton_ZoomPlus;
    private JCheckBox jCheckBox_EnableGrid;
    private JComboBox jComboBox_DMXDeviceFilter;
    private JScrollPane jScrollPane_DeviceTable;
    private JSplitPane jSplitPane_StageView;
    private JTabbedPane jTabbedPane1;
    private JTable jTable_Device;
    private JTextField jTextField_FindFilter;
    private JTextField jTextField_GridWidth;
    
    //border of the split pane divider: a single vertical line shortened at both ends
    public static class DividerBorder implements Border{
        
        private Insets m_Insets;
        private int m_ReduceLine;
        
        public DividerBorder(){
            initMembers();
        }
        private void initMembers(){
            m_Insets = new Insets(0, 0, 0, 0);
            m_ReduceLine = 20;
        }

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            Color o_ColorOld = g.getColor();
            
            g.setColor(Color.DARK_GRAY);
            // The line is drawn at the horizontal middle, inset m_ReduceLine (20) pixels at top
            // and bottom; for a height of 300 it runs from y=20 to y=280.
            g.drawLine(width/2, m_ReduceLine, width/2, height-m_ReduceLine);
            
            // The previous colour is restored so later painting with the same Graphics is
            // unaffected.
            g.setColor(o_ColorOld);
        }

        @Override
        public Insets getBorderInsets(Component c) {
            // Zero insets: the border takes no space and only draws over the divider.
            return m_Insets;
        }

        @Override
        public boolean isBorderOpaque() {
            return true;
        }
    }
    
    private void initComponentsFurther(){
        
        jComboBox_DMXDeviceFilter.setModel(m_DMXDeviceFilterListModelWrapper);
        jComboBox_DMXDeviceFilter.setRenderer(DMXDeviceFilter.getListCellRenderer());
        
        dMXMixerPanel_Stage.setOwner(0);
        dMXMixerPanel_Stage.setName("---");
        
        dMXMixerPanel_Stage.setBorder(null);
        jScrollPane_DeviceTable.getViewport().setBackground(Color.BLACK);
        
        jTable_Device.setModel(DMXDevice.getTableModel());
        DMXDevice.getTableModel().finishJTable(jTable_Device);
        
        jTable_Device.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_SelectionModel = jTable_Device.getSelectionModel();
        m_SelectionModel.addListSelectionListener(this);
        
        jTable_Device.setRowHeight(22);
        
        jTabbedPane1.setTitleAt(0,"");
        jTabbedPane1.setForegroundAt(0, Color.WHITE);
        jTabbedPane1.setBackgroundAt(0, Color.BLACK);
        jTabbedPane1.setIconAt(0, s_Icon_Table);
        m_SelectedTabIndex = 0;
        
        ChangeListener o_ChangeListener = new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                // Selecting the same tab again does not refresh; m_SelectedTabIndex tracks the
                // last handled tab.
                int intTabIndex = jTabbedPane1.getSelectedIndex();
                if (intTabIndex != m_SelectedTabIndex){
                    m_SelectedTabIndex = intTabIndex;
                    refreshUI();
                }
                int intTest = 0;
            }
        };
        jTabbedPane1.addChangeListener(o_ChangeListener);
        
        dMXMixerPanel_Stage.setControlFunctionsVisible(true);
        
        refreshUI();
        
        jSplitPane_StageView.setDividerLocation(0.5);
        
        jComboBox_DMXDeviceFilter.setSelectedIndex(0);
        
        this.revalidate();
        
        jTextField_FindFilter.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                jTextField_FindFilter_DocumentChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                jTextField_FindFilter_DocumentChanged();
            }
            @Override
            public void changedUpdate(DocumentEvent e) {
                jTextField_FindFilter_DocumentChanged();
            }
        });
        jTextField_FindFilter.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Backspace, Delete and Enter also rerun the find filter on key press, in addition
                // to the document listener, so these keys refilter even when the text does not
                // change.
                if (e.getKeyCode()==KeyEvent.VK_BACK_SPACE || e.getKeyCode()==KeyEvent.VK_DELETE || e.getKeyCode()==KeyEvent.VK_ENTER){
                    jTextField_FindFilter_DocumentChanged();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        
        DocumentFilter_Integer o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_GridWidth);
        // The grid width field accepts only non-negative integers; setGridWidth also clamps the
        // value into 1..GRID_MAXWIDTH.
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
        
        jTable_Device.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddDevice.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DMXSceneFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jComboBox_DMXDeviceFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_FindFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DeleteDevice.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DeviceSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DeviceTracking.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ShowInTimeline.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_InvertDMXDeviceFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Export.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ShowDMXDeviceGroups.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AreaAdd.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AreaCutDMXDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AreaEdit.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AreaLeft.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AreaPasteDMXDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AreaRemove.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AreaRight.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        
        jButton_ZoomMinus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomNull.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomPlus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        
        jCheckBox_EnableGrid.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_GridWidth.setComponentPopupMenu(PopUpToolTip.getSelfReference());
                
        //restyle the split pane divider and drop its first child component
        for (int intCopmponent=0; intCopmponent<jSplitPane_StageView.getComponentCount(); intCopmponent++){
            Component o_Component = jSplitPane_StageView.getComponent(intCopmponent);
            if (o_Component instanceof BasicSplitPaneDivider){
                BasicSplitPaneDivider o_BasicSplitPaneDivider = (BasicSplitPaneDivider) o_Component;
                
                o_BasicSplitPaneDivider.setBorder(new DividerBorder());
                o_BasicSplitPaneDivider.setBackground(Color.BLACK);
                
                // The guard keeps remove(0) from failing on a divider that has no children.
                if (o_BasicSplitPaneDivider.getComponentCount()>0){
                    o_BasicSplitPaneDivider.remove(0);
                }
            }
        }
    }
    
    
    public void initProject(){
        if (s_DeviceAreaSettings!=null){
            s_DeviceAreaSettings.setVisible(false);
        }
        
        // Each new project starts with one empty area, which addDMXDevice relies on as its
        // fallback.
        DMXDeviceArea o_DMXDeviceArea = new DMXDeviceArea(s_SelfReference);
        addDMXDeviceArea(o_DMXDeviceArea);
        
        filterDMXDevices(DMXDeviceFilter.s_DMXDeviceFilterAll);
    }
    
    public void closeProject(){
        if (s_DeviceAreaSettings!=null){
            s_DeviceAreaSettings.setVisible(false);
        }

        // The filter is reset to "all" before the areas are torn down, so filtering does not run
        // against areas that are already closed.
        filterDMXDevices(DMXDeviceFilter.s_DMXDeviceFilterAll);
        
        //now remove all Areas
        DMXDeviceArea o_DMXDeviceArea;
        // Areas are deleted from the end backwards because deleteDMXDeviceArea removes each one
        // from m_DMXDeviceAreas; walking forwards would skip entries as the list shifts.
        for (int intArea=m_DMXDeviceAreas.size()-1; intArea>=0; intArea--){
            o_DMXDeviceArea = m_DMXDeviceAreas.get(intArea);
            deleteDMXDeviceArea(o_DMXDeviceArea);
        }
        m_DMXDeviceAreas.clear();
    }
    
    //a device without a known area goes to a new "import" area or to the first area
    public boolean addDMXDevice(DMXDevice p_DMXDevice){
        if (p_DMXDevice==null){
            return false;
        }

        boolean boolAdded = false;

        // The area is looked up by the ID the device carries. Only the ID "import" creates a new
        // area; any other unknown ID falls back to the first area.
        DMXDeviceArea o_DMXDeviceArea = findDMXDeviceArea(p_DMXDevice);
        
        if (o_DMXDeviceArea==null){
            if ("import".equals(p_DMXDevice.getDMXDeviceAreaID())){
                o_DMXDeviceArea = new DMXDeviceArea(s_SelfReference);
                o_DMXDeviceArea.setID("import");
                o_DMXDeviceArea.setName(DMXDeviceArea.DMXDEVICEAREA_NAMEIMPORT);
                addDMXDeviceArea(o_DMXDeviceArea);
            }else{
                // If no area exists yet, this is null and the next line throws, so at least one
                // area must be added (initProject does this) before devices without a matching
                // area arrive.
                o_DMXDeviceArea = getFirstDMXDeviceArea();
            }
        }
        
        // The device's area ID is overwritten with the area it actually landed in, so later
        // findDMXDeviceArea calls resolve to that same area.
        p_DMXDevice.setDMXDeviceAreaID(o_DMXDeviceArea.getID());
        
        DMXDeviceView o_DMXDeviceView = new DMXDeviceView(this, p_DMXDevice);
        
        o_DMXDeviceArea.addDMXDeviceView(o_DMXDeviceView);
        
        // The shared static view list is only touched under s_SyncDMXDeviceViews, both when adding
        // and when removing views.
        synchronized(s_SyncDMXDeviceViews){
            s_DMXDeviceViews.add(o_DMXDeviceView);
        }

        notifyDMXDeviceViewAdded(o_DMXDeviceView);
        
        boolAdded = DMXDevice.addDMXDevice(p_DMXDevice);
        
        dMXDeviceFunctionPanel1.addDMXDevice(p_DMXDevice);
        // Registers for universe changes only; eventDMXDeviceClosed removes this same listener, so
        // the two must stay paired.
        p_DMXDevice.addPropertyChangeListener("dmxdeviceUniverse", this);
        
        filterDMXDevices();
        
        return boolAdded;
    }
    
    /**
     * Places the device in the currently selected tab at the given index rather than by its stored
     * area ID; returns false when no area tab is selected.
     */
    public boolean addDMXDevice(DMXDevice p_DMXDevice, int p_Index){
        
        if (p_DMXDevice==null){
            return false;
        }
        
        boolean boolAdded = false;
        
        DMXDeviceArea o_DMXDeviceArea = getSelectedDMXDeviceArea();
        if (o_DMXDeviceArea==null){
            return false;
        }

        p_DMXDevice.setDMXDeviceAreaID(o_DMXDeviceArea.getID());
        
        DMXDeviceView o_DMXDeviceView = new DMXDeviceView(this, p_DMXDevice);
        
        o_DMXDeviceArea.addDMXDeviceView(o_DMXDeviceView, p_Index);
        
        synchronized(s_SyncDMXDeviceViews){
            s_DMXDeviceViews.add(o_DMXDeviceView);
        }

        notifyDMXDeviceViewAdded(o_DMXDeviceView);
        
        boolAdded = DMXDevice.addDMXDevice(p_DMXDevice);
        
        dMXDeviceFunctionPanel1.addDMXDevice(p_DMXDevice);
        p_DMXDevice.addPropertyChangeListener("dmxdeviceUniverse", this);
        
        filterDMXDevices();
        

        //consider a possible grid
        int intWidth;
        if (s_GridEnabled && s_GridWidth>0){
            // With the grid on, width rounds up to the next multiple strictly above the norm
            // width: norm 12, grid 5 gives (12/5+1)*5 = 15; norm 10 gives 15, not 10. Without a
            // grid it is norm width plus one. The result is not used further here.
            intWidth = (o_DMXDeviceView.getNormWidth()/s_GridWidth+1)*s_GridWidth;
        }else{
            intWidth = o_DMXDeviceView.getNormWidth()+1;
        }

        return boolAdded;
    }
    
    public boolean eventDMXDeviceClosed(DMXDevice p_DMXDevice){
        
        if (p_DMXDevice==null){
            return false;
        }
        
        boolean boolRemoved = false;
        
        // The listener and function panel entry are removed before the view lookup, so they are
        // cleared even when no view exists and false is returned.
        p_DMXDevice.removePropertyChangeListener("dmxdeviceUniverse", this);
        
        dMXDeviceFunctionPanel1.removeDMXDevice(p_DMXDevice);
        
        DMXDeviceView o_DMXDeviceView = findDMXDeviceView(p_DMXDevice);
        if (o_DMXDeviceView==null){
            return boolRemoved;
        }
        
        removeSelectedDMXDevice(p_DMXDevice);
        
        s_DMXDeviceAreaClipboard.removeDMXDeviceView(o_DMXDeviceView);
        
        notifyDMXDeviceViewRemoved(o_DMXDeviceView);
        
        o_DMXDeviceView.setVisible(false);
        
        synchronized(s_SyncDMXDeviceViews){
            boolRemoved = s_DMXDeviceViews.remove(o_DMXDeviceView);
        }
        
        dMXMixerPanel_Stage.refreshControlComponents();

        // The area is found by the device's area ID, which must still be intact here for the view
        // to leave its area.
        DMXDeviceArea o_DMXDeviceArea = findDMXDeviceArea(p_DMXDevice);
        if (o_DMXDeviceArea != null){
            o_DMXDeviceArea.removeDMXDeviceView(o_DMXDeviceView);
        }
        // The view is closed last, after it has left every list, the clipboard and its area.
        o_DMXDeviceView.close();
        
        filterDMXDevices();

        refreshUI();
        
        return boolRemoved;
    }
    
    public void addDMXDeviceArea(DMXDeviceArea p_DMXDeviceArea){
        if (p_DMXDeviceArea==null){
            return;
        }
        // Duplicate adds are ignored; each area appears once in the list and as one tab.
        if (m_DMXDeviceAreas.contains(p_DMXDeviceArea)){
            return;
        }
        
        m_DMXDeviceAreas.add(p_DMXDeviceArea);
        
        jTabbedPane1.add(p_DMXDeviceArea, jTabbedPane1.getTabCount());
        // A newly added area becomes the selected tab, so index-based adds then go to it.
        jTabbedPane1.setSelectedIndex(jTabbedPane1.getTabCount()-1);
        
        refreshUI();
    }
    public void deleteDMXDeviceArea(DMXDeviceArea p_DMXDeviceArea){
        if (p_DMXDeviceArea==null){
            return;
        }
        if (!m_DMXDeviceAreas.contains(p_DMXDeviceArea)){
            return;
        }
        m_DMXDeviceAreas.remove(p_DMXDeviceArea);
        jTabbedPane1.remove(p_DMXDeviceArea);
        
        p_DMXDeviceArea.close();
        
        refreshUI();
    }
    
    public int getDMXDeviceAreaCount(){
        return m_DMXDeviceAreas.size();
    }
    public DMXDeviceArea getDMXDeviceArea(int p_Index){
        // Out-of-range indices return null instead of throwing, which covers getFirstDMXDeviceArea
        // when no area exists.
        if (p_Index<0){
            return null;
        }
        if (p_Index>=m_DMXDeviceAreas.size()){
            return null;
        }
        return m_DMXDeviceAreas.get(p_Index);
    }
    public DMXDeviceArea getFirstDMXDeviceArea(){
        return getDMXDeviceArea(0);
    }
    public DMXDeviceArea findDMXDeviceArea(DMXDevice p_DMXDevice){
        if (p_DMXDevice==null){
            return null;
        }
        DMXDeviceArea o_DMXDeviceArea;
        for (int intArea=0; intArea<getDMXDeviceAreaCount(); intArea++){
            o_DMXDeviceArea = getDMXDeviceArea(intArea);
            // Area IDs are compared with equals on the area side, so an area with a null ID would
            // throw here.
            if (o_DMXDeviceArea!=null && o_DMXDeviceArea.getID().equals(p_DMXDevice.getDMXDeviceAreaID())){
                return o_DMXDeviceArea;
            }
        }
        return null;
    }
    public DMXDeviceArea getSelectedDMXDeviceArea(){
        int intSelectedIndex = jTabbedPane1.getSelectedIndex();
        if (intSelectedIndex<0){
            return null;
        }
        Component o_Component = jTabbedPane1.getComponentAt(intSelectedIndex);
        // Tabs that are not DMXDeviceArea give null, as if nothing were selected.
        if (!(o_Component instanceof DMXDeviceArea)){
            return null;
        }
        DMXDeviceArea o_DMXDeviceArea = (DMXDeviceArea) o_Component;
        return o_DMXDeviceArea;
    }
    
    public static void setGridEnabled(boolean p_Enabled){
        // Setting the same value again skips the refresh.
        if (s_GridEnabled==p_Enabled){
            return;
        }
        s_GridEnabled = p_Enabled;
        if (s_SelfReference != null){
            s_SelfReference.refreshUI();
        }
    }
    
    public static void setGridWidth(int p_GridWidth){
        // Negative widths are ignored entirely, while zero is accepted and then raised to 1, so
        // the stored width always stays in the range 1 to GRID_MAXWIDTH once set through here.
        if (p_GridWidth<0){
            return;
        }
        // This equality check runs before clamping, so a request such as 500 when the width is
        // already GRID_MAXWIDTH still passes it and triggers a refresh.
        if (s_GridWidth==p_GridWidth){
            return;
        }
        s_GridWidth = p_GridWidth;
        if (s_GridWidth<1){
            s_GridWidth=1;
        }
        if (s_GridWidth>GRID_MAXWIDTH){
            s_GridWidth=GRID_MAXWIDTH;
        }
        if (s_SelfReference != null){
            s_SelfReference.refreshUI();
        }
    }
    
    public static int getGridWidth(){
        return s_GridWidth;
    }

    public void movePosition_DMXDeviceViews(DMXDeviceView p_Actor, boolean p_Selected, Point p_NormPosition_DragStart, int p_DiffX, int p_DiffY){
        if (p_Actor==null){
            return;
        }
        DMXDeviceArea o_DMXDeviceArea = findDMXDeviceArea(p_Actor.getDMXDevice());
        if (o_DMXDeviceArea != null){
            o_DMXDeviceArea.movePosition_DMXDeviceViews(p_Actor, p_Selected, p_NormPosition_DragStart, p_DiffX, p_DiffY);
        }
    }
    
    public void changedDMXDevice(DMXDevice p_DMXDevice){
        if (p_DMXDevice==null){
            return;
        }
        dMXDeviceFunctionPanel1.changeDMXDevice(p_DMXDevice);
    }
    
    /**
     * Zoom defaults to 1.0 when the view is null or its device's area cannot be found.
     */
    public double getZoom(DMXDeviceView p_DMXDeviceView){
        if (p_DMXDeviceView==null){
            return 1.0;
        }
        DMXDeviceArea o_DMXDeviceArea = findDMXDeviceArea(p_DMXDeviceView.getDMXDevice());
        if (o_DMXDeviceArea!=null){
            return o_DMXDeviceArea.getZoom();
        }
        return 1.0;
    }
}
