package NorneVia;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceFilter;
import DMXDevicePackage.DMXDeviceGroupPanel;
import DMXDevicePackage.DMXDeviceView;

import DMXHardwarePackage.DMXPowerSource;

import DMXMixer.DMXControlComponent;
import DMXScenePackage.DMXSceneFilter;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXVIP;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;

import StartPackage.LiveShowDMXSystem;

import Text.Export_HTML;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;

public class LiveShowDMXStageView
            extends JPanel
            implements LiveShowVIPListener,
                        ListSelectionListener,
                        PropertyChangeListener
           {


    @LiveLanguageString
    public static String XLS_COLUMNNAME_DMXCONTROL = "DMXControl";
    @LiveLanguageString
    public static String XLS_COLUMNNAME_CONTROL = "Control";
    @LiveLanguageString
    public static String XLS_COLUMNNAME_DIMENSION = "Dimension";
    @LiveLanguageString
    public static String XLS_COLUMNNAME_CONSUMPTIONDURATION = "Consumption/Duration";


    public static LiveShowDMXStageDeviceAreaSettings s_DeviceAreaSettings;

    // DMXDeviceAreaClipboard
    public static DMXDeviceArea.DMXDeviceAreaClipboard s_DMXDeviceAreaClipboard = new DMXDeviceArea.DMXDeviceAreaClipboard();



    // list of Areas
    private ArrayList<DMXDeviceArea> m_DMXDeviceAreas = new ArrayList<>();

    private boolean m_JComboBox_Filter_MouseClick;

    public static LiveShowDMXStageView s_SelfReference;

    private JCheckBox jCheckBox_EnableGrid;
    private JTabbedPane jTabbedPane1;
    private JTable jTable_Device;
    private JTextField jTextField_GridWidth;


    /**
     * Export to HTML-File
     */
    public void exportHTML() {

        int intRowCount,
                intLabelCount,
                intIndexName,
                intIndexPowerSource,
                intIndexWattage,
                intIndexDMXUniverse,
                intIndexDMXStartAddress,
                intIndexDMXDeviceSectorChannelCount,
                intIndexDMXDeviceManufacturer,
                intIndexDMXDeviceType,
                intIndexDMXControl,
                intIndexControl,
                intIndexDimension,
                intIndexDuration;


        /*
        * 
        * Check Row Count
        * 
        */
        intRowCount = jTable_Device.getRowCount();
        // An empty table produces no export at all, not even a file with only a header.
        if (intRowCount <= 0) {
            return;
        }
        
        // When the export cannot be started, nothing else is written.
        if (Export_HTML.export_Start(
                LiveShowDMXSystem.getLiveShowProjectDescription(),
                "DMX") == false) {
            return;
        }



        /*
         * 
         * Create Labels
         * 
         */
        intLabelCount = 12;
        
        intIndexName = 0;
        intIndexDMXUniverse = 1;
        intIndexDMXStartAddress = 2;
        intIndexDMXDeviceSectorChannelCount = 3;
        intIndexDMXDeviceManufacturer = 4;
        intIndexDMXDeviceType = 5;
        intIndexPowerSource = 6;
        intIndexWattage = 7;
        intIndexDMXControl = 8;
        intIndexControl = 9;
        intIndexDimension = 10;
        intIndexDuration = 11;
        
        ArrayList<Object> o_ArrayListLabels = new ArrayList<>(intLabelCount);
        ArrayList<Integer> o_ArrayListColumnFormats = new ArrayList<>(intLabelCount);
        // The lists are filled with nulls first because ArrayList.set only works on existing
        // positions; capacity alone does not create them.
        for (int intLabel = 0; intLabel < intLabelCount; intLabel++) {
            o_ArrayListLabels.add(null);
            o_ArrayListColumnFormats.add(null);
        }
        
        o_ArrayListLabels.set( intIndexName, DMXDevice.DMXDeviceTableModel.COLUMN_DEVICENAME);
        o_ArrayListColumnFormats.set( intIndexName, 0);
        
        // DMXDeviceManufacturer
        o_ArrayListLabels.set( intIndexDMXDeviceManufacturer, DMXDevice.DMXDeviceTableModel.COLUMN_DEVICEMANUFACTURER);
        o_ArrayListColumnFormats.set( intIndexDMXDeviceManufacturer, 0);

        // DMXDeviceType
        o_ArrayListLabels.set( intIndexDMXDeviceType, DMXDevice.DMXDeviceTableModel.COLUMN_DEVICETYPE);
        o_ArrayListColumnFormats.set( intIndexDMXDeviceType, 0);

        // SectorChannelCount
        o_ArrayListLabels.set( intIndexDMXDeviceSectorChannelCount, DMXDevice.DMXDeviceTableModel.COLUMN_DEVICECHANNELS);
        o_ArrayListColumnFormats.set( intIndexDMXDeviceSectorChannelCount, 2);
        
        // DMXUniverse
        o_ArrayListLabels.set( intIndexDMXUniverse, DMXDevice.DMXDeviceTableModel.COLUMN_DEVICEUNIVERSE);
        o_ArrayListColumnFormats.set( intIndexDMXUniverse, 0);

        // StartAddress
        o_ArrayListLabels.set( intIndexDMXStartAddress, DMXDevice.DMXDeviceTableModel.COLUMN_DEVICEADDRESS);
        o_ArrayListColumnFormats.set( intIndexDMXStartAddress, 2);

        // PowerSource
        o_ArrayListLabels.set( intIndexPowerSource, DMXDevice.DMXDeviceTableModel.COLUMN_DEVICEPOWERSOURCE);
        o_ArrayListColumnFormats.set( intIndexPowerSource, 0);

        // Wattage
        o_ArrayListLabels.set( intIndexWattage, DMXDevice.DMXDeviceTableModel.COLUMN_DEVICEWATTAGE);
        o_ArrayListColumnFormats.set( intIndexWattage, 2);

        // DMXControl
        o_ArrayListLabels.set( intIndexDMXControl, XLS_COLUMNNAME_DMXCONTROL);
        o_ArrayListColumnFormats.set( intIndexDMXControl, 4);

        // Control
        o_ArrayListLabels.set( intIndexControl, XLS_COLUMNNAME_CONTROL);
        o_ArrayListColumnFormats.set( intIndexControl, 4);

        // Dimension
        o_ArrayListLabels.set( intIndexDimension, XLS_COLUMNNAME_DIMENSION);
        o_ArrayListColumnFormats.set( intIndexDimension, 4);

        // Duration
        o_ArrayListLabels.set( intIndexDuration, XLS_COLUMNNAME_CONSUMPTIONDURATION);
        o_ArrayListColumnFormats.set( intIndexDuration, 4);

        
        
        /*
         * 
         * Table Start
         * 
         */
        Export_HTML.export_TableStart(
                o_ArrayListLabels,
                o_ArrayListColumnFormats);
        
        
        
        
        
        
        
        /*
        * 
        * Loop for all Devices
        * 
        */
        // Liste für kompletten HTML-Eintrag
        ArrayList<ArrayList<Object>> o_ArrayList_DeviceElements = new ArrayList<>();

        DMXDevice.InternalSector o_DMXDeviceInternalSector;
        DMXDevice o_DMXDevice;
        int intInternalSectorCount;
        String stringDeviceName;

        for (int intRow = 0; intRow < intRowCount; intRow++) {
            
            try {
                int intModelRow;
                
                // Find DMXDevice
                intModelRow = jTable_Device.convertRowIndexToModel(intRow);
                o_DMXDeviceInternalSector = DMXDevice.getTableModel().getDMXDeviceInternalSector(intModelRow);
                o_DMXDevice = o_DMXDeviceInternalSector.getDMXDevice();
            } catch (Exception e) {
                continue;
            }

            
            // Clear List
            o_ArrayList_DeviceElements.clear();
            
            // Create new ArrayList for one Row
            o_ArrayListLabels = new ArrayList<>(intLabelCount);
            // Each row is a new list with one null slot per column so that the set calls below can
            // address any column index; reusing the header list would change rows already stored.
            for (int intLabel = 0; intLabel < intLabelCount; intLabel++) {
                o_ArrayListLabels.add(null);
            }
            
            long longFrameDuration_Device_Sum;
            longFrameDuration_Device_Sum = 0;
            

            // Devicename
            intInternalSectorCount = o_DMXDevice.getInternalSectorCount();
            // Devices with more than one internal sector get the one-based sector index appended,
            // e.g. sector index 1 shows as "(DMX 2)".
            if (intInternalSectorCount > 1) {
                // with sectorindex
                stringDeviceName = o_DMXDevice.getName() + " (DMX " + (o_DMXDeviceInternalSector.getDMXDeviceSectorIndex() + 1) + ")";
            } else {
                // without sectorindex
                stringDeviceName = o_DMXDevice.getName();
            }
            o_ArrayListLabels.set( intIndexName, stringDeviceName);
            
            // Manufacturer
            o_ArrayListLabels.set( intIndexDMXDeviceManufacturer, o_DMXDevice.getManufactureerName());
            
            // DeviceType
            o_ArrayListLabels.set( intIndexDMXDeviceType, o_DMXDevice.getDeviceTypeName());

            // SectorChannelCount
            o_ArrayListLabels.set( intIndexDMXDeviceSectorChannelCount, String.valueOf(o_DMXDeviceInternalSector.getInternalChannelCount()));

            // Get DMX Universe
            DMXUniverse o_DMXUniverse;
            o_DMXUniverse = o_DMXDeviceInternalSector.getDMXUniverse();
            // A sector without a universe has no meaningful start address, so both columns stay
            // empty.
            if (o_DMXUniverse == null) {
                o_ArrayListLabels.set( intIndexDMXUniverse, null);
                o_ArrayListLabels.set( intIndexDMXStartAddress, null);
            } else {
                
                // DMX Universe
                o_ArrayListLabels.set( intIndexDMXUniverse, o_DMXUniverse.getName());
                
                // StartAddress - +1 because starts with 0
                o_ArrayListLabels.set( intIndexDMXStartAddress, String.valueOf(o_DMXDeviceInternalSector.getDMXStartAddress() + 1));
            }
            
            // PowerSource
            DMXPowerSource o_DMXPowerSource;
            o_DMXPowerSource = o_DMXDeviceInternalSector.getDMXPowerSource();
            if (o_DMXPowerSource == null) {
                o_ArrayListLabels.set( intIndexPowerSource, null);
            } else {
                o_ArrayListLabels.set( intIndexPowerSource, o_DMXPowerSource.getName());
            }
            
            // Wattage
            o_ArrayListLabels.set( intIndexWattage, String.valueOf(o_DMXDeviceInternalSector.getWattage()));

            // Empty Controls
            o_ArrayListLabels.set( intIndexDMXControl, null);
            o_ArrayListLabels.set( intIndexControl, null);
            o_ArrayListLabels.set( intIndexDimension, null);
            o_ArrayListLabels.set( intIndexDuration, null);

            
            // Write first Row
            o_ArrayList_DeviceElements.add(o_ArrayListLabels);


            
            
            
            
            
            
            
            
            
            
            
            
            /*
             * 
             * Detect Duration for Device and DMXControl
             * 
             */
            long longFrameDuration;


            // Loop all Live Show Object Interfaces suitable for DMX
            LiveShowDMXVIP o_LiveShowDMXVIP;
            o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
            LiveShowObjectInterface o_LiveShowObjectInterface;
            LiveShowDMXObject o_LiveShowDMXObject;
            int intDMXInterfacesCount;
            intDMXInterfacesCount = o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount();


            DMXControlComponent o_DMXControlComponent;
            DMXControlComponent.ControlType o_ControlType;
            DMXControlComponent.ControlDimensionType o_ControlDimensionType;


            o_DMXDevice.getDMXDeviceType();
            
            
            for (int intDMXControl = 0; intDMXControl < o_DMXDevice.getDMXControlComponentCount(); intDMXControl++) {
                
                o_DMXControlComponent = o_DMXDevice.getDMXControlComponent(intDMXControl);
                if (o_DMXControlComponent == null) {
                    continue;
                }
                
                // only Dimmer
                if (o_DMXControlComponent.getIsDimmer() == false
                        && o_DMXControlComponent.getIsDimmerSubstitute() == false) {
                    continue;
                }
                
                for (int intControl = 0; intControl < o_DMXControlComponent.getControlTypeCount(); intControl++) {
                    o_ControlType = o_DMXControlComponent.getControlType(intControl);
                    if (o_ControlType == null) {
                        continue;
                    }

                    for (int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++) {

                        o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimension);
                        if (o_ControlDimensionType == null) {
                            continue;
                        }

                        // Get Duration for Device / ControlComponent / ControlType / ControlDimensionType
                        longFrameDuration = 0;
                        for (int intLiveShowInterface = 0; intLiveShowInterface < intDMXInterfacesCount; intLiveShowInterface++) {

                            o_LiveShowObjectInterface = o_LiveShowDMXVIP.getLiveShowObjectInterface(intLiveShowInterface);
                            if (o_LiveShowObjectInterface == null) {
                                continue;
                            }

                            if (o_LiveShowObjectInterface instanceof LiveShowDMXObject) {
                                o_LiveShowDMXObject = (LiveShowDMXObject) o_LiveShowObjectInterface;
                                // The duration for one device, control, control type and dimension
                                // is summed over every DMX object interface, so the same channel
                                // used in several objects adds up.
                                longFrameDuration += o_LiveShowDMXObject.getFrameDuration_consumption(
                                        o_DMXDevice,
                                        o_DMXControlComponent,
                                        intControl,
                                        intDimension);
                            }
                        }


                        // Combinations with zero total duration produce no row, so a device whose
                        // dimmers are never used yields only its summary row.
                        if (longFrameDuration > 0) {

                            /*
                             * 
                             * Found DMXControl-Duration for Device - create Output-Line
                             * 
                             */

                            // Create new ArrayList for one Row
                            o_ArrayListLabels = new ArrayList<>(intLabelCount);
                            for (int intLabel = 0; intLabel < intLabelCount; intLabel++) {
                                o_ArrayListLabels.add(null);
                            }
                            
                            
                            
                            // DMXControl
                            o_ArrayListLabels.set( intIndexDMXControl, o_DMXControlComponent.getName());
                            
                            
                            // Control - only if more than one Control Object is available
                            if (o_DMXControlComponent.getControlObjectCount() > 1) {
                                o_ArrayListLabels.set( intIndexControl, o_ControlType.getName());
                            }
                            
                            // Dimension - ControlDimensionType - only if more than one Dimension is available
                            if (o_ControlType.getControlDimensionTypeCount() > 1) {
                                o_ArrayListLabels.set( intIndexDimension, o_ControlDimensionType.getName());
                            }
                            
                            // Duration           
                            // Create String with Duration
                            o_ArrayListLabels.set( intIndexDuration,
                                    LiveShowObject.getTimeStringFromMillis(
                                            (long) (longFrameDuration * LiveShowVIP.getFRAMETIME())));
                            
                            
                            // The device total is the sum of exactly the durations that produced
                            // control rows, so the summary row always matches the rows beneath it.
                            longFrameDuration_Device_Sum += longFrameDuration;
                            
                            
                            // Write row
                            o_ArrayList_DeviceElements.add(o_ArrayListLabels);
                        }
                    }
                }
            }
            
            
            /*
             * 
             * Set Duration for Device
             * 
             */
            o_ArrayListLabels = o_ArrayList_DeviceElements.get(0);
            // The first entry is always the device summary row; it gets the summed duration of all
            // dimmer rows, or keeps an empty duration when nothing consumed time.
            if (longFrameDuration_Device_Sum > 0) {
                o_ArrayListLabels.set( intIndexDuration,
                        LiveShowObject.getTimeStringFromMillis(
                                (long) (longFrameDuration_Device_Sum * LiveShowVIP.getFRAMETIME())));
            }

            // Add Data Row
            Export_HTML.export_TableAddRow(o_ArrayListLabels);
            
            
            
            /*
             * 
             * Foreach DMXControl - additional Rows
             * 
             */
            if (o_ArrayList_DeviceElements.size() > 2) {
            
                // Add remaining Data Rows - start from Index 1
                for (int intElement = 1; intElement < o_ArrayList_DeviceElements.size(); intElement++) {

                    o_ArrayListLabels = o_ArrayList_DeviceElements.get(intElement);

                    // Add Data Row
                    Export_HTML.export_TableAddRow(o_ArrayListLabels);
                }
            }
        }



        
        
        
        /*
        * 
        * Table End + Close
        * 
        */
        Export_HTML.export_End();
    }
    
    

    /**
     * jButton_InvertDMXDeviceFilter
     *
     * @param evt
     */
    private void jButton_InvertDMXDeviceFilterActionPerformed(ActionEvent evt) {
        // Each click toggles the inversion, then the device list is filtered again and the view
        // refreshed so both reflect the new state.
        if (DMXDeviceFilter.getInvertFilter() == false) {
            DMXDeviceFilter.setInvertFilter(true);
        } else {
            DMXDeviceFilter.setInvertFilter(false);
        }
        filterDMXDevices();
        refreshUI();
    }


    /**
     * jButton_ShowDMXDeviceGroups
     *
     * @param evt
     */
    private void jButton_ShowDMXDeviceGroupsActionPerformed(ActionEvent evt) {
        DMXDeviceGroupPanel.showFrame();
    }


    /**
     * jButton_DMXSceneFilter
     *
     * @param evt
     */
    private void jButton_DMXSceneFilterActionPerformed(ActionEvent evt) {
        // The scene view is filtered by the device scene filter before it is brought to the front.
        LiveShowDMXSceneView.s_SelfReference.filterDMXScenes(DMXSceneFilter.s_DMXSceneFilterDevice);
        LiveShowDMXSceneView.toFront();
    }


    /**
     * jCheckBox_EnableGrid
     *
     * @param evt
     */
    private void jCheckBox_EnableGridActionPerformed(ActionEvent evt) {
        setGridEnabled(jCheckBox_EnableGrid.isSelected());
    }

    
    /**
     * jTextField_GridWidth
     *
     * @param evt
     */
    private void jTextField_GridWidthFocusLost(FocusEvent evt) {
        int intGridWidth;
        try {
            // Integer.decode accepts decimal, hexadecimal with 0x or # and octal with a leading 0;
            // invalid text restores the field through the refresh instead of keeping it.
            intGridWidth = Integer.decode(jTextField_GridWidth.getText()).intValue();
            setGridWidth(intGridWidth);
        } catch (Exception e) {
            refreshUI();
        }
    }
    
    /**
     * jTextField_GridWidth
     *
     * @param evt
     */
    private void jTextField_GridWidthKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            int intGridWidth;
            try {
                // Same parsing as on focus loss, triggered only by Enter.
                intGridWidth = Integer.decode(jTextField_GridWidth.getText()).intValue();
                setGridWidth(intGridWidth);
            } catch (Exception e) {
                refreshUI();
            }
        }
    }

    /**
     * 
     * jButton_ZoomNull
     *
     * @param evt 
     */
    private void jButton_ZoomNullActionPerformed(ActionEvent evt) {
        DMXDeviceArea o_DMXDeviceArea;
        o_DMXDeviceArea = getSelectedDMXDeviceArea();
        if (o_DMXDeviceArea != null) {
            o_DMXDeviceArea.zoomNull();
        }
    }

    /**
     * 
     * jButton_ZoomPlus
     *
     * @param evt 
     */
    private void jButton_ZoomPlusActionPerformed(ActionEvent evt) {
        DMXDeviceArea o_DMXDeviceArea;
        o_DMXDeviceArea = getSelectedDMXDeviceArea();
        if (o_DMXDeviceArea != null) {
            o_DMXDeviceArea.zoomPlus();
        }
    }

    /**
     * 
     * jButton_ZoomMinus
     *
     * @param evt 
     */
    private void jButton_ZoomMinusActionPerformed(ActionEvent evt) {
        DMXDeviceArea o_DMXDeviceArea;
        o_DMXDeviceArea = getSelectedDMXDeviceArea();
        if (o_DMXDeviceArea != null) {
            o_DMXDeviceArea.zoomMinus();
        }
    }

    /**
     * 
     * jButton_AreaAdd
     *
     * @param evt 
     */
    private void jButton_AreaAddActionPerformed(ActionEvent evt) {
        DMXDeviceArea o_DMXDeviceArea;
        o_DMXDeviceArea = new DMXDeviceArea(s_SelfReference);
        addDMXDeviceArea(o_DMXDeviceArea);
    }
    
    /**
     * 
     * jButton_AreaRemove
     *
     * @param evt 
     */
    private void jButton_AreaRemoveActionPerformed(ActionEvent evt) {
        DMXDeviceArea o_DMXDeviceArea;

        // The last remaining area can never be removed.
        if (m_DMXDeviceAreas.size() <= 1) {
            return;
        }
        
        o_DMXDeviceArea = getSelectedDMXDeviceArea();
        if (o_DMXDeviceArea == null) {
            return;
        }
        
        deleteDMXDeviceArea(o_DMXDeviceArea);
    }
    
    /**
     * 
     * jButton_AreaLeft
     *
     * @param evt 
     */
    private void jButton_AreaLeftActionPerformed(ActionEvent evt) {
        DMXDeviceArea o_DMXDeviceArea;
        o_DMXDeviceArea = getSelectedDMXDeviceArea();
        if (o_DMXDeviceArea == null) {
            return;
        }
        int intIndex;
        intIndex = jTabbedPane1.getSelectedIndex();
        // Tab 0 holds no area, so the first area at tab 1 cannot move further left.
        if (intIndex <= 1) {
            return;
        }
        
        // Tab nach links verschieben
        moveDMXDeviceArea(o_DMXDeviceArea, intIndex, intIndex - 1);
    }
    

    /**
     * 
     * jButton_AreaRight
     *
     * @param evt 
     */
    private void jButton_AreaRightActionPerformed(ActionEvent evt) {
        DMXDeviceArea o_DMXDeviceArea;
        o_DMXDeviceArea = getSelectedDMXDeviceArea();
        if (o_DMXDeviceArea == null) {
            return;
        }
        int intIndex;
        intIndex = jTabbedPane1.getSelectedIndex();
        // The last tab cannot move further right.
        if (intIndex >= jTabbedPane1.getTabCount() - 1) {
            return;
        }
        moveDMXDeviceArea(o_DMXDeviceArea, intIndex, intIndex + 1);
    }
    

    /**
     * 
     * jButton_AreaCutDMXDevices
     *
     * @param evt 
     */
    private void jButton_AreaCutDMXDevicesActionPerformed(ActionEvent evt) {
        DMXDeviceArea o_DMXDeviceArea;
        o_DMXDeviceArea = getSelectedDMXDeviceArea();
        if (o_DMXDeviceArea == null) {
            return;
        }
        if (o_DMXDeviceArea.getSelectedDMXDeviceViewCount() <= 0) {
            return;
        }

        // Die ausgewählten DMXDevices in das DMXDeviceAreaClipboard übernehmen
        DMXDeviceView o_DMXDeviceView;
        
        // DMXDeviceAreaClipboard initialisieren
        s_DMXDeviceAreaClipboard.clear();
        // The clipboard remembers its source area so that paste can remove the views from it and
        // refuse pasting into the same area.
        s_DMXDeviceAreaClipboard.setDMXDeviceArea(o_DMXDeviceArea);

        for (int intIndex = 0; intIndex < o_DMXDeviceArea.getSelectedDMXDeviceViewCount(); intIndex++) {
            o_DMXDeviceView = o_DMXDeviceArea.getSelectedDMXDeviceView(intIndex);
            if (o_DMXDeviceView != null) {
                s_DMXDeviceAreaClipboard.addDMXDeviceView(o_DMXDeviceView);
            }
        }
        refreshUI();
    }
    

    /**
     * 
     * jButton_AreaPasteDMXDevices
     *
     * @param evt 
     */
    private void jButton_AreaPasteDMXDevicesActionPerformed(ActionEvent evt) {
        DMXDeviceArea o_DMXDeviceArea_Selected;
        o_DMXDeviceArea_Selected = getSelectedDMXDeviceArea();
        if (o_DMXDeviceArea_Selected == null) {
            return;
        }

        // Nicht einfügen wenn die selbe DMXDeviceArea vorgesehen ist.
        if (o_DMXDeviceArea_Selected == s_DMXDeviceAreaClipboard.getDMXDeviceArea()) {
            return;
        }
        
        // DMXDeviceArea aus DMXDeviceAreaClipboard
        DMXDeviceArea o_DMXDeviceArea_Clipboard;
        o_DMXDeviceArea_Clipboard = s_DMXDeviceAreaClipboard.getDMXDeviceArea();
        if (o_DMXDeviceArea_Clipboard == null) {
            return;
        }
        // Es sind keine DMXDeviceView vorhanden
        if (s_DMXDeviceAreaClipboard.getDMXDeviceViewCount() <= 0) {
            return;
        }

        // Die ausgewählten DMXDevices aus dem DMXDeviceAreaClipboard übernehmen
        DMXDeviceView o_DMXDeviceView;
        DMXDevice o_DMXDevice;
        
        // Bisherige Auswahl der DMXDevices aufheben
        clearSelectedDMXDevices();

        for (int intView = 0; intView < s_DMXDeviceAreaClipboard.getDMXDeviceViewCount(); intView++) {
            o_DMXDeviceView = s_DMXDeviceAreaClipboard.getDMXDeviceView(intView);
            if (o_DMXDeviceView != null) {
                o_DMXDevice = o_DMXDeviceView.getDMXDevice();
                if (o_DMXDevice != null) {

                    // Ausschneiden
                    o_DMXDeviceArea_Clipboard.removeDMXDeviceView(o_DMXDeviceView);

                    // Link bei den DMX-Geräte anpassen
                    o_DMXDevice.setDMXDeviceAreaID(o_DMXDeviceArea_Selected.getID());

                    // auf die ausgewählte DMXDeviceArea einfügen
                    o_DMXDeviceArea_Selected.addDMXDeviceView(o_DMXDeviceView);

                    // Die jetzt selektierten DMXDevices
                    addSelectedDMXDevice(o_DMXDevice);
                }
            }
        }

        // DMXDeviceAreaClipboard leeren
        s_DMXDeviceAreaClipboard.clear();
        refreshUI();
    }
    
    
    /**
     * 
     * jButton_AreaEditMousePressed
     *
     * @param evt 
     */
    private void jButton_AreaEditMousePressed(MouseEvent evt) {
        
        // Only on Left-Click
        if (evt.getButton() != MouseEvent.BUTTON1) {
            return;
        }
        
        DMXDeviceArea o_DMXDeviceArea;
        o_DMXDeviceArea = getSelectedDMXDeviceArea();
        if (o_DMXDeviceArea == null) {
            return;
        }
        // The settings dialog is created lazily on first use and then reused for all areas.
        if (s_DeviceAreaSettings == null) {
            s_DeviceAreaSettings = new LiveShowDMXStageDeviceAreaSettings(null, false, s_SelfReference);
        }
        s_DeviceAreaSettings.showDMXDeviceArea(o_DMXDeviceArea, evt.getXOnScreen(), evt.getYOnScreen());
    }
    
    
    /**
     * jComboBox_DMXDeviceFilterMousePressed
     *
     * @param evt
     */
    private void jComboBox_DMXDeviceFilterMousePressed(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON1) {
            // Selected by left Mauseclick
            m_JComboBox_Filter_MouseClick = true;
        }
    }
    
    
    
    /**
     * Verschiebt eine DMXDeviceArea von einer Position im TabbedPane in eine andere.
     * 
     * - Tab 0: keine DMXDeviceArea
     * - Tab 1 bis TabCount - 1: DMXDeviceArea
     * 
     * @param p_DMXDeviceArea   DMXDeviceArea
     * @param p_OldTabPosition  Alte Position
     * @param p_NewTabPosition  Neue Position
     */
    public void moveDMXDeviceArea(
            DMXDeviceArea p_DMXDeviceArea,
            int p_OldTabPosition,
            int p_NewTabPosition) {

        int intArrayIndex_Old;
        int intArrayIndex_New;

        // Tab positions are one higher than list indices because tab 0 holds no area, e.g. tab 3
        // is list index 2.
        intArrayIndex_Old = p_OldTabPosition - 1;
        intArrayIndex_New = p_NewTabPosition - 1;

        // Kontrolle der Parameter
        if (p_OldTabPosition < 1
                || p_OldTabPosition > jTabbedPane1.getTabCount() - 1) {
            return;
        }
        if (p_NewTabPosition < 1
                || p_NewTabPosition > jTabbedPane1.getTabCount() - 1) {
            return;
        }

        // Alte Position löschen
        m_DMXDeviceAreas.remove(intArrayIndex_Old);

        // Neue Position einfügen
        m_DMXDeviceAreas.add(intArrayIndex_New, p_DMXDeviceArea);

        // Tab in JTabbedPane verschieben
        jTabbedPane1.remove(p_OldTabPosition);
        jTabbedPane1.add(p_DMXDeviceArea, p_NewTabPosition);

        // Neue Tab selektieren
        jTabbedPane1.setSelectedIndex(p_NewTabPosition);
    }
    
}
