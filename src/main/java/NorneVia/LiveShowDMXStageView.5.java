package NorneVia;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceFilter;
import DMXDevicePackage.DMXDeviceGroup;
import DMXDevicePackage.DMXDeviceView;

import DMXEffectsPackage.DMXEffect;

import DMXScenePackage.DMXScene;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXVIP;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import StartPackage.LiveShowDMXSystem;

import SwingFramePackage.JOptionDialog;

import SwingModelPackage.TableAndListModel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

public class LiveShowDMXStageView extends javax.swing.JPanel
    implements LiveShowVIPListener, ListSelectionListener, PropertyChangeListener
  {

    private ArrayList<DMXDevice> m_SelectedDMXDevices;
    private TableAndListModel.ListModelWrapper<DMXDeviceFilter> m_DMXDeviceFilterListModelWrapper;
    private DMXDeviceFilter m_SelectedDMXDeviceFilter;
    private boolean m_IsFiltering;
    private boolean m_JComboBox_Filter_MouseClick;
    @LiveLanguageString
    public static String DELETE_SELECTEDDEVICES = "<html>"
        + "Deleting of devices cannot be reversed.<br>"
        + "Do you really want to delete the selected devices?"
        + "</html>";

    @LiveLanguageString
    public static String DELETE_SELECTEDDEVICES_SEVERALDEVICEAREAS = "<html>"
        + "Deleting of devices cannot be reversed.<br>"
        + "Do you really want to delete the selected devices?"
        + "</html>";

    @LiveLanguageString
    public static String DELETESELECTEDDEVICSES_TITEL = "Delete selected devices";

  /**
   * Prints the device table scaled to page width, with the project name as the header and the page
   * number as the footer. With no project description the header stays null and no header is
   * printed.
   */
  public void printDeviceTable(LiveShowProjectDescription p_LiveShowProjectDescription)
      {
      MessageFormat o_MessageFormatHeader = null;
      MessageFormat o_MessageFormatFooter = null;
      PrintRequestAttributeSet o_PrintRequestAttributeSet = null;
      PrintService o_PrintService = null;
      
      // "{0,number,integer}" is filled by JTable printing with the page number, e.g. "3" on the
      // third page.
      o_MessageFormatFooter = new MessageFormat("{0,number,integer}");
      if (p_LiveShowProjectDescription!=null)
          o_MessageFormatHeader = new MessageFormat(p_LiveShowProjectDescription.getProjectName());
      try
        {
        // The boolean arguments show the print dialog and do not run interactively. A null
        // attribute set and print service leave the choice to the dialog.
        jTable_Device.print(JTable.PrintMode.FIT_WIDTH,o_MessageFormatHeader,o_MessageFormatFooter,true,o_PrintRequestAttributeSet,false,o_PrintService);
        }
      catch (Exception e)
        {
        }
      }

   
  
   public void eventVIPActive(LiveShowVIP p_LiveShowVIP,boolean p_Active) {}
   public void eventVIPToFront(LiveShowVIP p_LiveShowVIP) {}
   public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP,LiveShowVIPTrack p_LiveShowVIPTrack) {}
   public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP,LiveShowVIPTrack p_LiveShowVIPTrack) {}
   public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP,long p_FrameMaxObjects) {}
   public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax) {}
   public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP,double p_FrameTime) {}
   public void eventVIPClosing(LiveShowVIP p_LiveShowVIP)
      {
      }
   public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {}
   public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge) {}
   public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge,ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges) {}
   public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlaying,boolean p_ActualStopAtStart) {}
   public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP)
     {
     if (!p_LiveShowVIP.getEditModeOn())
       ;
     }
  public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge,boolean p_WillPlay) {}
  public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge) {}
  public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowObjectInterface) {}
  public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowObjectInterface) {}
  public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowObjectInterface) {}
  public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowObjectInterface) {}
  public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowObjectInterface) {}
  public void eventVIPEndOfAction (LiveShowVIP p_LiveShowVIP,LiveShowVIP p_ActorLiveShowVIP,boolean p_Success,int p_Action) {}
  public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP,boolean p_EditModeOn) {}
  public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP,int p_EditMode) {}

   
   
   private void jComboBox_DMXDeviceFilterItemStateChanged(ItemEvent evt)//GEN-FIRST:event_jComboBox_DMXDeviceFilterItemStateChanged
    {//GEN-HEADEREND:event_jComboBox_DMXDeviceFilterItemStateChanged
    }//GEN-LAST:event_jComboBox_DMXDeviceFilterItemStateChanged
 
   /**
    * A null filter is ignored. Otherwise this runs as a combo box change, so the search field is
    * cleared.
    */
   public void filterDMXDevices(DMXDeviceFilter p_DMXDeviceFilter)
     {
     if (p_DMXDeviceFilter==null)
       return;
     filterDMXDevices(p_DMXDeviceFilter,false);
     }
   
   /**
    * Makes the filter current, syncs the combo box and search field, then reapplies it to the
    * device views. When p_SearchStringChanged is true, the typed text is kept in the search field.
    */
   public void filterDMXDevices(DMXDeviceFilter p_DMXDeviceFilter,boolean p_SearchStringChanged)
     {
     if (p_DMXDeviceFilter==null)
       return;
     // Selecting the item in the combo box fires its action listener, which calls back into
     // filterDMXDevices. This flag stops that nested call from filtering a second time.
     if (m_IsFiltering)
       return;
     m_IsFiltering = true;
     m_SelectedDMXDeviceFilter = p_DMXDeviceFilter;
      
      if (!p_SearchStringChanged)
          jTextField_FindFilter.setText("");
     jComboBox_DMXDeviceFilter.setSelectedItem(m_SelectedDMXDeviceFilter);
     jComboBox_DMXDeviceFilter.repaint();
     filterDMXDevices();
     refreshUI();
     // The flag is reset only at the end. If anything above throws, further filtering calls return
     // early.
     m_IsFiltering = false;
     }
   
   /**
    * Turns a typed search string into a filter. If any device matches the text, the text filter is
    * used. Otherwise a named filter is used if exactly one filter name contains the string,
    * ignoring case. In every other case the text filter is used. A null or empty string selects
    * the "all" filter.
    */
   public void filterDMXDevices(String p_String)
     {
     DMXDevice o_DMXDevice;
     DMXDeviceFilter o_DMXDeviceFilter;
     DMXDeviceFilter o_DMXDeviceFilter_Search;
     String stringName;
     int intFilter;
     int intDevice;
     int intFilterCount;
     
     DMXDeviceFilter o_DMXDeviceFilter_Found = null;
     // Also returns while a filter change is still running, so the search text cannot start a
     // nested filter pass.
     if (m_IsFiltering)
       return;
     TableAndListModel.ListModel o_LiveShowListModel_DMXDeviceFilter = m_DMXDeviceFilterListModelWrapper.getListModel();
     if ((p_String!=null) && (p_String.length()>0))
       {
       o_DMXDeviceFilter = null;
       // The shared text filter gets the string before the device scan, because containsDMXDevice
       // tests against it.
       DMXDeviceFilter.s_DMXDeviceFilterText.setFilterString(p_String);
       for (intDevice=0;intDevice<DMXDevice.getDMXDeviceCount();intDevice++)
         {
         o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
         if (o_DMXDevice==null)
           continue;
         if (DMXDeviceFilter.s_DMXDeviceFilterText.containsDMXDevice(o_DMXDevice))
           {
            // valid DMX Device for the text filter
           o_DMXDeviceFilter = DMXDeviceFilter.s_DMXDeviceFilterText;
           break;
           }
         }
       if (o_DMXDeviceFilter==null)
         {
         // search for a single existing filter whose name matches
         intFilterCount = 0;
         for (intFilter=0;intFilter<o_LiveShowListModel_DMXDeviceFilter.size();intFilter++)
           {
           o_DMXDeviceFilter_Search = (DMXDeviceFilter)o_LiveShowListModel_DMXDeviceFilter.get(intFilter);
           if (o_DMXDeviceFilter_Search==null)
             continue;
           // The "all" filter and the text filter are built-in entries, so their names must not
           // count as matches.
           if (o_DMXDeviceFilter_Search==DMXDeviceFilter.s_DMXDeviceFilterAll)
             continue;
           if (o_DMXDeviceFilter_Search==DMXDeviceFilter.s_DMXDeviceFilterText)
             continue;
           stringName = o_DMXDeviceFilter_Search.getName();
           if (stringName==null)
             continue;
           if (!stringName.toLowerCase().contains(p_String.toLowerCase()))
             continue;
           o_DMXDeviceFilter_Found = o_DMXDeviceFilter_Search;
           // more than one match is ambiguous
           intFilterCount++;
           // Two matching names make the choice ambiguous. The found filter is dropped, so the
           // text filter is used instead.
           if (intFilterCount>1)
             {
             o_DMXDeviceFilter_Found = null;
             break;
             }
           }
         o_DMXDeviceFilter = o_DMXDeviceFilter_Found;
         }   
       if (o_DMXDeviceFilter==null)
         {
         // fall back to the search string filter
        o_DMXDeviceFilter = DMXDeviceFilter.s_DMXDeviceFilterText;
         }   
       }
     else
       {
       // filter all
       o_DMXDeviceFilter = DMXDeviceFilter.s_DMXDeviceFilterAll;
       }
     if (o_DMXDeviceFilter!=null)
       {
       // Passes true so the typed text stays in the search field.
       filterDMXDevices(o_DMXDeviceFilter,true);
       }
     }
   
    /**
     * Reapplies the current filter to the table row filter and to every device view. The selection
     * is rebuilt from the result.
     */
    public void filterDMXDevices()
    {
        DMXDevice o_DMXDevice;
        DMXDeviceView o_DMXDeviceView;
        int intDeviceView;
        int intCountEnabledDevices;
        DMXDevice o_LastEnabledDMXDevice;
        // Inversion has no meaning without a filter or with the "all" filter, so it is switched
        // off and the UI refreshed.
        if (m_SelectedDMXDeviceFilter == null)
            {
            if (DMXDeviceFilter.getInvertFilter())
                {
                DMXDeviceFilter.setInvertFilter(false);
                refreshUI();
                }
            } 
        else if ((m_SelectedDMXDeviceFilter instanceof DMXDeviceFilter.DMXDeviceFilterAll) && DMXDeviceFilter.getInvertFilter())
            {
            DMXDeviceFilter.setInvertFilter(false);
            refreshUI();
            }
        TableRowSorter o_TableRowSorter = (TableRowSorter)jTable_Device.getRowSorter();
        // Without a sorter or row filter this returns before clearing the selection, so the
        // previous selection stays as it was.
        if (o_TableRowSorter==null)
            return;
        DMXDeviceFilter.DMXDeviceRowFilter o_DMXDeviceRowFilter = (DMXDeviceFilter.DMXDeviceRowFilter)o_TableRowSorter.getRowFilter();
        if (o_DMXDeviceRowFilter==null)
            return;

        // The selection is rebuilt from scratch by the loop below.
        clearSelectedDMXDevices();
        o_DMXDeviceRowFilter.setDMXDeviceFilter(m_SelectedDMXDeviceFilter);
        intCountEnabledDevices = 0;
        o_LastEnabledDMXDevice = null;
        for (intDeviceView = 0; intDeviceView < getDMXDeviceViewCount(); intDeviceView++)
            {
            o_DMXDeviceView = getDMXDeviceView(intDeviceView);
            o_DMXDevice = o_DMXDeviceView.getDMXDevice();
            // With no filter, every device view is enabled.
            if (m_SelectedDMXDeviceFilter == null)
                {
                o_DMXDeviceView.setEnabled(true);
                intCountEnabledDevices++;
                o_LastEnabledDMXDevice = o_DMXDevice;
                } 
            else if (!DMXDeviceFilter.getInvertFilter() && m_SelectedDMXDeviceFilter.containsDMXDevice(o_DMXDevice) || DMXDeviceFilter.getInvertFilter() && !m_SelectedDMXDeviceFilter.containsDMXDevice(o_DMXDevice))
                {
                o_DMXDeviceView.setEnabled(true);
                // For group filters, every visible device is selected as well, so the group acts
                // as one selection.
                if ((m_SelectedDMXDeviceFilter.getFilterInterface() instanceof DMXDeviceGroup) || (m_SelectedDMXDeviceFilter instanceof DMXDeviceFilter.DMXDeviceFilterSelectedDMXDeviceGroups))
                    {
                    addSelectedDMXDevice(o_DMXDevice);
                    }
                intCountEnabledDevices++;
                o_LastEnabledDMXDevice = o_DMXDevice;
                } 
            else
                {
                o_DMXDeviceView.setEnabled(false);
                }
            }
        // When exactly one device remains under a real filter, it is selected so the single-device
        // buttons work at once. The "all" filter never selects automatically.
        if (intCountEnabledDevices == 1 && m_SelectedDMXDeviceFilter != null && !(m_SelectedDMXDeviceFilter instanceof DMXDeviceFilter.DMXDeviceFilterAll))
            {
            addSelectedDMXDevice(o_LastEnabledDMXDevice);
            }
    }
   
  private void jButton_DeviceSettingsActionPerformed (ActionEvent evt)//GEN-FIRST:event_jButton_DeviceSettingsActionPerformed
   {//GEN-HEADEREND:event_jButton_DeviceSettingsActionPerformed
   // Settings can only be shown for exactly one selected device. Zero or several selected devices
   // do nothing.
   if (m_SelectedDMXDevices.size()!=1)
     return;
   showDMXDeviceSettings(m_SelectedDMXDevices.get(0));
   }//GEN-LAST:event_jButton_DeviceSettingsActionPerformed

 private void jButton_AddDeviceActionPerformed (ActionEvent evt)//GEN-FIRST:event_jButton_AddDeviceActionPerformed
  {//GEN-HEADEREND:event_jButton_AddDeviceActionPerformed
  LiveShowDMXDeviceTypeSelection o_DMXDeviceTypeSelection;
  o_DMXDeviceTypeSelection = LiveShowDMXSystem.getDMXDeviceTypeSelection();
  if (o_DMXDeviceTypeSelection!=null)
    o_DMXDeviceTypeSelection.setVisible(true);
  }//GEN-LAST:event_jButton_AddDeviceActionPerformed

 private void jButton_DeleteDeviceActionPerformed (ActionEvent evt)//GEN-FIRST:event_jButton_DeleteDeviceActionPerformed
  {//GEN-HEADEREND:event_jButton_DeleteDeviceActionPerformed
  int intDevice;
  DMXDevice o_DMXDevice;
  String stringDMXDeviceAreaID;
  int intOptionAnswer;
  boolean boolFromSeveralAreas;
  stringDMXDeviceAreaID = "";
  boolFromSeveralAreas = false;
  // Compares the area IDs of the selected devices to choose the confirmation text. Null entries
  // are skipped. While the stored ID is still empty, the next device's ID takes its place. The
  // first mismatch ends the loop.
  for (intDevice=0;intDevice<m_SelectedDMXDevices.size();intDevice++)
    {
    o_DMXDevice = m_SelectedDMXDevices.get(intDevice);
    if (o_DMXDevice==null)
      continue;
    if (stringDMXDeviceAreaID.length()<=0)
      stringDMXDeviceAreaID = o_DMXDevice.getDMXDeviceAreaID();
    else
      {
      if (!stringDMXDeviceAreaID.equals(o_DMXDevice.getDMXDeviceAreaID()))
        {
        boolFromSeveralAreas = true;
        break;
        }
      }
    }
  if (!boolFromSeveralAreas)
    intOptionAnswer = JOptionDialog.showConfirmDialog(null, DELETE_SELECTEDDEVICES,DELETESELECTEDDEVICSES_TITEL, JOptionPane.YES_NO_OPTION, Integer.valueOf(JOptionPane.INFORMATION_MESSAGE));  
  else
    intOptionAnswer = JOptionDialog.showConfirmDialog(null, DELETE_SELECTEDDEVICES_SEVERALDEVICEAREAS,DELETESELECTEDDEVICSES_TITEL, JOptionPane.YES_NO_OPTION, Integer.valueOf(JOptionPane.INFORMATION_MESSAGE));  
  if (intOptionAnswer==JOptionPane.OK_OPTION)
    deleteSelectedDMXDevices();
  }//GEN-LAST:event_jButton_DeleteDeviceActionPerformed

 private void jComboBox_DMXDeviceFilterActionPerformed (ActionEvent evt)//GEN-FIRST:event_jComboBox_DMXDeviceFilterActionPerformed
   {//GEN-HEADEREND:event_jComboBox_DMXDeviceFilterActionPerformed
   DMXDeviceFilter o_DMXDeviceFilter;
   o_DMXDeviceFilter = (DMXDeviceFilter)jComboBox_DMXDeviceFilter.getSelectedItem();
   // Choosing the already-current filter is ignored, unless the change came from a mouse click.
   // That click flag is then consumed.
   if ((m_SelectedDMXDeviceFilter==o_DMXDeviceFilter)&&(!m_JComboBox_Filter_MouseClick))
     return;
   m_JComboBox_Filter_MouseClick = false;
   filterDMXDevices(o_DMXDeviceFilter);
   }//GEN-LAST:event_jComboBox_DMXDeviceFilterActionPerformed

 private void jComboBox_DMXDeviceFilterKeyPressed (KeyEvent evt)//GEN-FIRST:event_jComboBox_DMXDeviceFilterKeyPressed
  {//GEN-HEADEREND:event_jComboBox_DMXDeviceFilterKeyPressed
  }//GEN-LAST:event_jComboBox_DMXDeviceFilterKeyPressed

 private void jComboBox_DMXDeviceFilterKeyTyped (KeyEvent evt)//GEN-FIRST:event_jComboBox_DMXDeviceFilterKeyTyped
  {//GEN-HEADEREND:event_jComboBox_DMXDeviceFilterKeyTyped
  char o_TypedKey;
  DMXDeviceFilter o_DMXDeviceFilter;
  o_TypedKey = evt.getKeyChar();
  if (o_TypedKey==KeyEvent.CHAR_UNDEFINED)
    return;
  // A typed character jumps to the filter whose name matches that single character. When nothing
  // matches, the selection is left unchanged.
  o_DMXDeviceFilter = (DMXDeviceFilter)DMXDeviceFilter.getListModel().findByName(String.valueOf(o_TypedKey));
  if (o_DMXDeviceFilter!=null)
    {
    jComboBox_DMXDeviceFilter.setSelectedItem(o_DMXDeviceFilter);
    if (!SwingUtilities.isEventDispatchThread())
      System.out.println("LiveSHowDMXStageView jComboBox_DMXDeviceFilterKeyTyped not called from DispatchThread");
    jComboBox_DMXDeviceFilter.repaint();
    }
  }//GEN-LAST:event_jComboBox_DMXDeviceFilterKeyTyped

 private void jTextField_FindFilterKeyPressed (KeyEvent evt)//GEN-FIRST:event_jTextField_FindFilterKeyPressed
  {//GEN-HEADEREND:event_jTextField_FindFilterKeyPressed
  int intKeyCode;    
  intKeyCode = evt.getKeyCode(); 
  // The search runs only on Enter, not on every key.
  if (intKeyCode==java.awt.event.KeyEvent.VK_ENTER)
    {
    filterDMXDevices(jTextField_FindFilter.getText());
    }
  }//GEN-LAST:event_jTextField_FindFilterKeyPressed

 private void jButton_DeviceTrackingActionPerformed (ActionEvent evt)//GEN-FIRST:event_jButton_DeviceTrackingActionPerformed
  {//GEN-HEADEREND:event_jButton_DeviceTrackingActionPerformed
  LiveShowDMXDeviceTracking o_LiveShowDMXDeviceTracking;
  DMXDevice o_DMXDevice;
  int intDMXDevice;
  // Does nothing with an empty selection. Otherwise opens one tracking window for all selected
  // devices.
  if (m_SelectedDMXDevices.size()<=0)
    return;
  o_LiveShowDMXDeviceTracking = new LiveShowDMXDeviceTracking();
  for (intDMXDevice=0;intDMXDevice<m_SelectedDMXDevices.size();intDMXDevice++)
    {
    o_DMXDevice = m_SelectedDMXDevices.get(intDMXDevice);
    o_LiveShowDMXDeviceTracking.addDMXDevice(o_DMXDevice);
    }
  o_LiveShowDMXDeviceTracking.setVisible(true);
  }//GEN-LAST:event_jButton_DeviceTrackingActionPerformed

 private void jButton_ShowInTimelineActionPerformed (ActionEvent evt)//GEN-FIRST:event_jButton_ShowInTimelineActionPerformed
  {//GEN-HEADEREND:event_jButton_ShowInTimelineActionPerformed
  LiveShowDMXVIP o_LiveShowDMXVIP;
  LiveShowDMXObject o_LiveShowDMXObject;
  LiveShowObjectInterface o_LiveShowObjectInterface;
  DMXScene o_DMXScene;
  DMXEffect o_DMXEffect;
  DMXDevice o_DMXDevice;
  int intObject;
  int intDMXDevice;
  // Selects in the timeline every object whose scene has a dimmer on for, or whose effect uses,
  // any selected device.
  if (m_SelectedDMXDevices.size()<=0)
    return;
  o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
  if (o_LiveShowDMXVIP==null)
    return;
  // The earlier timeline selection is cleared first, so only objects that use the selected devices
  // end up selected.
  o_LiveShowDMXVIP.clearSelectedObjects(true);
  for (intObject=0;intObject<o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount();intObject++)
    {
    o_LiveShowObjectInterface = o_LiveShowDMXVIP.getLiveShowObjectInterface(intObject);
    // Scene bridges are skipped. Every other object is taken to be a LiveShowDMXObject.
    if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
      continue;
    o_LiveShowDMXObject = (LiveShowDMXObject)o_LiveShowObjectInterface;
    o_DMXScene = o_LiveShowDMXObject.getDMXScene();
    o_DMXEffect = o_LiveShowDMXObject.getDMXEffect();
    if ((o_DMXScene!=null)||(o_DMXEffect!=null))
      {
      for (intDMXDevice=0;intDMXDevice<m_SelectedDMXDevices.size();intDMXDevice++)
        {
        o_DMXDevice = m_SelectedDMXDevices.get(intDMXDevice);
        if ((o_DMXScene!=null)&&(o_DMXScene.isDimmerOn(o_DMXDevice)))
          {
          o_LiveShowDMXVIP.addSelectedObject(o_LiveShowDMXObject);
          // One matching device is enough. The break keeps the object from being added once per
          // device.
          break;
          }
        else if ((o_DMXEffect!=null)&&(o_DMXEffect.useDMXDevice(o_DMXDevice)))
          {
          o_LiveShowDMXVIP.addSelectedObject(o_LiveShowDMXObject);
          break;
          }
        }
      }
    }
  // The timeline is brought to front only if something was selected.
  if (o_LiveShowDMXVIP.getSelectedObjectsCount()>0)
    o_LiveShowDMXVIP.toFront();
  }//GEN-LAST:event_jButton_ShowInTimelineActionPerformed

 private void jTextField_FindFilterMouseClicked (MouseEvent evt)//GEN-FIRST:event_jTextField_FindFilterMouseClicked
  {//GEN-HEADEREND:event_jTextField_FindFilterMouseClicked
  }//GEN-LAST:event_jTextField_FindFilterMouseClicked

 private void jButton_ExportActionPerformed (ActionEvent evt)//GEN-FIRST:event_jButton_ExportActionPerformed
  {//GEN-HEADEREND:event_jButton_ExportActionPerformed
  exportHTML();
  }//GEN-LAST:event_jButton_ExportActionPerformed
  
  
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox jComboBox_DMXDeviceFilter;
    private JTable jTable_Device;
    private JTextField jTextField_FindFilter;
    // End of variables declaration//GEN-END:variables
  
  }
