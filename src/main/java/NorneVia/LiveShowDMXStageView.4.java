package NorneVia;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceFilter;
import DMXDevicePackage.DMXDeviceView;
import DMXMixer.DMXMixerPanel;
import DMXVirtualPackage.LiveShowDMXObjectDescription;
import LiveShowVirtualPackage.LiveShowVIPListener;

import StartPackage.LiveShowDMXSystem;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class LiveShowDMXStageView extends javax.swing.JPanel implements LiveShowVIPListener, 
ListSelectionListener, 
PropertyChangeListener
{	
	//___STATIC_ATTRIBUTES_______________________________________________
	
	private static ArrayList<DMXDeviceView> s_DMXDeviceViews = new ArrayList<DMXDeviceView>();
	/**
	 * One lock is shared by all instances, because the view list is static.
	 */
	private static final Object s_SyncDMXDeviceViews = new Object();
	
	public static Border s_BorderButtonNormal = new EmptyBorder(1, 1, 1, 1);
	public static Border s_BorderFilterActive = new LineBorder(Color.GREEN, 1);
	public static Border s_BorderFilterActiveInverted = new LineBorder(Color.RED, 1);
	
	public static int GRID_MAXWIDTH = 100;
	public static int s_GridWidth = 5;
	public static boolean s_GridEnabled = true;
	
	public static DMXDeviceArea.DMXDeviceAreaClipboard s_DMXDeviceAreaClipboard = new DMXDeviceArea.DMXDeviceAreaClipboard();
	
	// selected and grouped DMX devices.
	private ArrayList<DMXDeviceArea> m_DMXDeviceAreas = new ArrayList<>();
	private ArrayList<DMXDevice> m_SelectedDMXDevices;
	/**
	 * This lock is static while m_SelectedDMXDevices belongs to each instance, so every instance
	 * uses the same monitor.
	 */
	private static final Object s_SyncSelectedDMXDevices = new Object();

	// the currently selected filter 
	private DMXDeviceFilter m_SelectedDMXDeviceFilter;

	private int m_SelectedTabIndex;
	
	private Runnable m_RunnableRepaint = new Runnable() {
		@Override
		public void run() {
			LiveShowDMXStageView.this.repaint();
		}
	};
	
	//___PUBLIC_STATIC_ATTRIBUTES________________________________________
	
	// singleton
	public static LiveShowDMXStageView s_SelfReference;

	//___PUBLIC_STATIC_METHODS___________________________________________
	
	/**
	 * tries to top show this window
	 */
	public static void toFront() {
		
		// Climbs the parent chain from the singleton view and raises the first JFrame or
		// JInternalFrame it finds; a view with no window ancestor is left untouched.
		Container o_Container = s_SelfReference;
		
		try {
			
			while(true)
			{
				o_Container = o_Container.getParent();
				
                if (o_Container == null)
                {
                    return;
                }

                if (o_Container instanceof JFrame)
                {
                	JFrame o_JFrame = ((JFrame)o_Container);
                    o_JFrame.setVisible(true);
                    int intExtendedState = o_JFrame.getExtendedState();
                    
                    // restore the window, if it is minimized
                    if (intExtendedState == JFrame.ICONIFIED)
                    {
                    	// A minimized frame must be restored before toFront has any visible
                    	// effect.
                    	o_JFrame.setExtendedState(JFrame.NORMAL);
                    }
                    
        			o_JFrame.setVisible(true);
					o_JFrame.toFront();
        			return;
                }
                else if (o_Container instanceof JInternalFrame)
                {
                	JInternalFrame o_JInternalFrame = ((JInternalFrame)o_Container);
                	
                	// setIcon can be vetoed and then throws; the catch below ends the whole
                	// attempt quietly.
                	if (o_JInternalFrame.isIcon())
                		o_JInternalFrame.setIcon(false);
                	
                	o_JInternalFrame.setVisible(true);
                	o_JInternalFrame.setSelected(true);
					o_JInternalFrame.moveToFront();
					return;
                }
			}
			
		} 
		catch (Exception ex) {
			return;
		}
		
	}
	
	//___PUBLIC_METHODS__________________________________________________

	public void refreshUI()
	{
		// No filter, or the filter that lets every device through, both count as no active filter;
		// then inverting is disabled and no colored border is shown.
		boolean boolFilterActive = true;
		
		if (m_SelectedDMXDeviceFilter == null)
			boolFilterActive = false;
		if (m_SelectedDMXDeviceFilter instanceof DMXDeviceFilter.DMXDeviceFilterAll)
			boolFilterActive = false;
		
		if (boolFilterActive == false)
		{
			jButton_InvertDMXDeviceFilter.setEnabled(false);
			jButton_InvertDMXDeviceFilter.setBorder(s_BorderButtonNormal);
			jButton_InvertDMXDeviceFilter.setBorderPainted(false);
			
			jPanel_Filter.setBorder(s_BorderButtonNormal);
		}
		else
		{
			jButton_InvertDMXDeviceFilter.setEnabled(true);
			
			if (DMXDeviceFilter.getInvertFilter() == true)
			{
				jButton_InvertDMXDeviceFilter.setBorder(s_BorderFilterActiveInverted);
				jButton_InvertDMXDeviceFilter.setBorderPainted(true);
				
				jPanel_Filter.setBorder(s_BorderFilterActiveInverted);
			}
			else
			{
				jButton_InvertDMXDeviceFilter.setBorder(s_BorderFilterActive);
				jButton_InvertDMXDeviceFilter.setBorderPainted(true);
				
				jPanel_Filter.setBorder(s_BorderFilterActive);
			}
		}
		
		boolean boolShowAreaControls = false;
		// Tab titles, colors, icons and tooltips are taken again from each area on every refresh,
		// so renaming an area only needs a refreshUI call.
		for (int intTab = 0; intTab < jTabbedPane1.getTabCount(); intTab++)
		{
			Component o_Component = jTabbedPane1.getComponentAt(intTab);
			
			if (o_Component instanceof DMXDeviceArea)
			{
				DMXDeviceArea o_DMXDeviceArea = (DMXDeviceArea)o_Component;
				
				jTabbedPane1.setTitleAt(intTab, o_DMXDeviceArea.getName());			
				jTabbedPane1.setForegroundAt(intTab, Color.WHITE);
				jTabbedPane1.setBackgroundAt(intTab, Color.BLACK);
				jTabbedPane1.setIconAt(intTab, o_DMXDeviceArea.getIcon());
				jTabbedPane1.setToolTipTextAt(intTab, o_DMXDeviceArea.getToolTipText());
				
				if (m_SelectedTabIndex == intTab)
					boolShowAreaControls = true;
				
				o_DMXDeviceArea.repaint();
			}
		}
		
		jButton_AddDevice.setEnabled(boolShowAreaControls);
		jPanel_ContainerGrid.setVisible(boolShowAreaControls);
		jPanel_AreaControls.setVisible(boolShowAreaControls);
		
		if (boolShowAreaControls == true)
		{
			DMXDeviceArea o_DMXDeviceArea = getSelectedDMXDeviceArea();
			
			if (o_DMXDeviceArea != null)
			{
				// area controls
				if (o_DMXDeviceArea.getDMXDeviceViewCount() <= 0 && m_DMXDeviceAreas.size() > 1)
				{
					jButton_AreaRemove.setEnabled(true);
				}
				else
					jButton_AreaRemove.setEnabled(false);
				
				if (o_DMXDeviceArea.getSelectedDMXDeviceViewCount() > 0)
				{
					jButton_AreaCutDMXDevices.setEnabled(true);
				}
				else
					jButton_AreaCutDMXDevices.setEnabled(false);
				
				// Indexes 0 and 1 cannot move left, so the area at index 1 is the leftmost movable
				// one; this assumes tab 0 is not an area.
				if (m_SelectedTabIndex <= 1)
				{
					jButton_AreaLeft.setEnabled(false);
				}
				else
					jButton_AreaLeft.setEnabled(true);
						
				if (m_SelectedTabIndex >= jTabbedPane1.getTabCount() -1)
				{
					jButton_AreaRight.setEnabled(false);
				}
				else
					jButton_AreaRight.setEnabled(true);
				
				// Paste is offered only into an area other than the one the clipboard views were
				// cut from.
				if (s_DMXDeviceAreaClipboard != null && 
					s_DMXDeviceAreaClipboard.getDMXDeviceViewCount() > 0 &&
					o_DMXDeviceArea != s_DMXDeviceAreaClipboard.getDMXDeviceArea())
				{
					jButton_AreaPasteDMXDevices.setEnabled(true);
				}
				else
					jButton_AreaPasteDMXDevices.setEnabled(false);
			}			
		}
		
		// device controls
		if (m_SelectedDMXDevices.size() <= 0)
		{
			jButton_DeleteDevice.setEnabled(false);
			jButton_DeviceSettings.setEnabled(false);
			jButton_DeviceTracking.setEnabled(false);		
			jButton_ShowInTimeline.setEnabled(false);
			jButton_DMXSceneFilter.setEnabled(false);
		}
		else
		{
			// exact 1 device selected (show settings)
			if (m_SelectedDMXDevices.size() > 1)
			{
				jButton_DeviceSettings.setEnabled(false);
			}
			else
				jButton_DeviceSettings.setEnabled(true);
			
			jButton_DeleteDevice.setEnabled(true);
			jButton_DeviceTracking.setEnabled(true);
			jButton_ShowInTimeline.setEnabled(true);
			jButton_DMXSceneFilter.setEnabled(true);
		}
		
		if (s_GridEnabled == true)
		{
			jCheckBox_EnableGrid.setSelected(true);
		}
		else
			jCheckBox_EnableGrid.setSelected(false);
		
		jTextField_GridWidth.setText(String.valueOf(s_GridWidth));
		// Shows the allowed grid width range, for example "(1..100) px" with GRID_MAXWIDTH at 100.
		jLabel1.setText("(1.." + String.valueOf(GRID_MAXWIDTH) + ") px");
		
		// Repainting is handed to the event queue when refreshUI runs off the event dispatch
		// thread.
		if (SwingUtilities.isEventDispatchThread() == false)
		{
			EventQueueHandler.invokeLater(m_RunnableRepaint);
		}
		else
			repaint();
	}
	
	/**
	 * searches for a device view by a device
	 * @param p_DMXDevice
	 * @return
	 */
	public static DMXDeviceView findDMXDeviceView(DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null)
			return null;
		
		// Matches by identity, not equals, so only the exact device instance is found.
		synchronized(s_SyncDMXDeviceViews)
		{
			for (int intDMXDeviceView = 0; intDMXDeviceView < s_DMXDeviceViews.size(); intDMXDeviceView++)
			{
				DMXDeviceView o_DMXDeviceView = s_DMXDeviceViews.get(intDMXDeviceView);
				
				if (o_DMXDeviceView != null)
				{
					DMXDevice o_DMXDevice = o_DMXDeviceView.getDMXDevice();
					
					if (o_DMXDevice == p_DMXDevice)
						return o_DMXDeviceView;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * adds a DMXDevice to the selection of the device table
	 * @param p_DMXDevice
	 */
	public void addSelectedDMXDevice(DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null)
			return;

		DMXDevice.DMXDeviceTableModel o_DMXDeviceTableModel = DMXDevice.getTableModel();
		o_DMXDeviceTableModel.addSelectedDMXDevice(jTable_Device, p_DMXDevice);
	}
	
	/**
	 * removes a specified DMXDevice from the selection of the device table
	 * @param p_DMXDevice
	 */
	public void removeSelectedDMXDevice(DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null)
			return;
		
		// Devices whose first internal sector is not in the table model cannot be deselected
		// through the table, so the internal selection is updated directly.
		if (DMXDevice.getTableModel().contains(p_DMXDevice.getInternalSector(0)) == false)
		{
			// Returning here skips the table model call below, which would have nothing to
			// deselect.
			removeSelectedDMXDevice_Internal(p_DMXDevice);
			return;
		}
		
		DMXDevice.getTableModel().removeSelectedDMXDevice(jTable_Device, p_DMXDevice);
	}
	
	public void addSelectedDMXDevice_Internal(DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null)
			return;
		
		boolean boolAdd = false;
		
		synchronized(s_SyncSelectedDMXDevices)
		{
			// Duplicates are rejected, so boolAdd is true only for a device that was not selected
			// before.
			if (m_SelectedDMXDevices.contains(p_DMXDevice) == false)
				boolAdd = m_SelectedDMXDevices.add(p_DMXDevice);
		}
		
		// only newly selected devices are forwarded
		if (boolAdd == true)
		{
			// The view lookup runs after the lock on the selection is released, so the two locks
			// are never held together.
			DMXDeviceView o_DMXDeviceView = findDMXDeviceView(p_DMXDevice);
			
			if (o_DMXDeviceView != null)
			{
				o_DMXDeviceView.setSelected(true);
				
				DMXDeviceArea o_DMXDeviceArea = findDMXDeviceArea(p_DMXDevice);
				if (o_DMXDeviceArea != null)
					o_DMXDeviceArea.addSelectedDMXDeviceView(o_DMXDeviceView);
			}

			dMXMixerPanel_Stage.addDMXDevice(p_DMXDevice);
			
			DMXDevice.getTableModel().addSelectedDMXDevice(jTable_Device, p_DMXDevice);
			// The device view may be null when no view exists for the device; it is still passed
			// to the listeners.
			notifyDMXDeviceViewSelected(o_DMXDeviceView, true);
		}
	}
	
	public void removeSelectedDMXDevice_Internal(DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null)
			return;
		
		boolean boolRemoved = false;
		
		// deselect device view
		DMXDeviceView o_DMXDeviceView = findDMXDeviceView(p_DMXDevice);
		if (o_DMXDeviceView != null)
		{
			o_DMXDeviceView.setSelected(false);
			
			DMXDeviceArea o_DMXDeviceArea = findDMXDeviceArea(p_DMXDevice);
			if (o_DMXDeviceArea != null)
				o_DMXDeviceArea.removeSelectedDMXDeviceView(o_DMXDeviceView);
		}

		dMXMixerPanel_Stage.removeDMXDevice(p_DMXDevice);
		
		synchronized(s_SyncSelectedDMXDevices)
		{
			if (m_SelectedDMXDevices.remove(p_DMXDevice) == true)
				boolRemoved = true;
		}
		
		// only devices that were selected are forwarded
		if (boolRemoved == true)
		{
			DMXDevice.getTableModel().removeSelectedDMXDevice(jTable_Device, p_DMXDevice);
			notifyDMXDeviceViewSelected(o_DMXDeviceView, false);
		}		
	}
	
	/**
	 * returns the count of selected DMXdevices
	 * @return
	 */
	public int getSelectedDMXDeviceCount()
	{
		return m_SelectedDMXDevices.size();
	}
	
	/**
	 * returns all DMXDevices or only the selected ones
	 * @param p_AllDevices
	 * @param p_DMXDevices
	 * @return
	 */
	public static ArrayList<DMXDevice> getDMXDevices(boolean p_AllDevices, 
			ArrayList<DMXDevice> p_DMXDevices)
	{
		// The list passed in is cleared and reused; when it is null a new list is created, so
		// callers must use the returned list.
		if (p_DMXDevices == null)
			p_DMXDevices = new ArrayList<DMXDevice>();
		
		p_DMXDevices.clear();
		
		synchronized(s_SyncDMXDeviceViews)
		{
			// getDMXDeviceViewCount reads the list without its own lock, but it runs here inside
			// the same monitor, and Java monitors are reentrant.
			for (int intDMXDeviceView = 0; intDMXDeviceView < getDMXDeviceViewCount(); intDMXDeviceView++)
			{
				DMXDeviceView o_DMXDeviceView = getDMXDeviceView(intDMXDeviceView);
				
				if (o_DMXDeviceView != null)
				{
					if (p_AllDevices == false)
					{
						if (o_DMXDeviceView.getSelected() == true)
						{
							DMXDevice o_DMXDevice = o_DMXDeviceView.getDMXDevice();
							
							if (o_DMXDevice != null)
							{
								p_DMXDevices.add(o_DMXDevice);
							}
						}
					}
					else	// return all DMXDevice objects
					{
						DMXDevice o_DMXDevice = o_DMXDeviceView.getDMXDevice();
						
						if (o_DMXDevice != null)
						{
							p_DMXDevices.add(o_DMXDevice);
						}
					}
				}
			}
		}
		
		return p_DMXDevices;
	}
	
	/**
	 * returns a copy from selected DMX devices into p_SelectedDMXDevices
	 * @param p_SelectedDMXDevices
	 * @return
	 */
	public ArrayList<DMXDevice> getSelectedDMXDevices(ArrayList<DMXDevice> p_SelectedDMXDevices)
	{
		if (p_SelectedDMXDevices == null)
			p_SelectedDMXDevices = new ArrayList<DMXDevice>(m_SelectedDMXDevices.size());
		
		p_SelectedDMXDevices.clear();
		
		synchronized(s_SyncSelectedDMXDevices)
		{
			p_SelectedDMXDevices.addAll(m_SelectedDMXDevices);
		}
		
		return p_SelectedDMXDevices;
	}
	
	/**
	 * gets a DMXdevice object on index or null, of the index is out of bounds
	 * @param p_Index
	 * @return
	 */
	public DMXDevice getSelectedDMXDevice(int p_Index)
	{
		// Out-of-range indexes return null instead of throwing.
		if (p_Index < 0)
			return null;
		
		try
		{
			synchronized(s_SyncSelectedDMXDevices)
			{
				if (p_Index >= m_SelectedDMXDevices.size())
					return null;
				
				return m_SelectedDMXDevices.get(p_Index);	
			}
		}
		catch (Exception ex)
		{
			return null;
		}
	}	
	
	/**
	 * clears selection
	 */
	public static void clearSelectedDMXDevices()
	{	
		// Clears the table selection; the listener then deselects every device through
		// valueChanged.
		s_SelfReference.m_SelectionModel.clearSelection();
	}

	/**
	 * deletes all selected DMXDevices
	 */
	public void deleteSelectedDMXDevices()
	{
		ArrayList<DMXDevice> o_SelectedDMXDevices;
		synchronized(s_SyncSelectedDMXDevices)
		{
			// Works on a copy because closing a device can change the selection while the loop
			// runs.
			o_SelectedDMXDevices = new ArrayList<DMXDevice>(m_SelectedDMXDevices);
		}
	
		// delete backwards
		for (int intDevice = o_SelectedDMXDevices.size() -1; intDevice >= 0; intDevice--)
		{
			DMXDevice o_DMXDevice = o_SelectedDMXDevices.get(intDevice);
			// close is called on each selected device; the pool is cleared only after every device
			// has been closed.
			o_DMXDevice.close();
		}
		
		// clear pool
		LiveShowDMXObjectDescription.poolClear();
	}		
	
	/**
	 * returns the count of DMXDeviceViews
	 * @return
	 */
	public static int getDMXDeviceViewCount()
	{
		return s_DMXDeviceViews.size();
	}
	
	public static DMXDeviceView getDMXDeviceView(int p_Index)
	{
		synchronized(s_SyncDMXDeviceViews)
		{
			if (p_Index < 0 || p_Index >= s_DMXDeviceViews.size())
				return null;
			
			return s_DMXDeviceViews.get(p_Index);	
		}
	}
	
	public static DMXDeviceView getDMXDeviceView(String p_ID)
	{
		if (p_ID == null)
			return null;
		
		synchronized(s_SyncDMXDeviceViews)
		{
			for (int intDevice = 0; intDevice < s_DMXDeviceViews.size(); intDevice++)
			{
				DMXDeviceView o_DMXDeviceView = s_DMXDeviceViews.get(intDevice);
				
				if (o_DMXDeviceView != null)
				{
					DMXDevice o_DMXDevice = o_DMXDeviceView.getDMXDevice();
					
					if (o_DMXDevice != null)
					{
						if (p_ID.equals(o_DMXDevice.getID()) == true)
							return o_DMXDeviceView;
					}
				}
			}
		}
		
		return null;
	}
	
	//___NESTED_CLASSES__________________________________________________
	
	public static class DividerBorder implements Border
	{
		private Insets m_Insets;
		private int m_ReduceLine;

		public DividerBorder()
		{
			initMembers();
		}
		
		private void initMembers()
		{
			m_Insets = new Insets(0, 0, 0, 0);
			m_ReduceLine = 20;
		}
		
		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) 
		{
			Color o_ColorOld = g.getColor();
			g.setColor(Color.DARK_GRAY);
			
			// Draws a vertical line centered in the component and shortened by m_ReduceLine pixels
			// at both ends; for example, with a height of 200 it runs from y 20 to y 180.
			g.drawLine(width / 2, m_ReduceLine, width / 2, height - m_ReduceLine);
			g.setColor(o_ColorOld);			
		}
		

		@Override
		public Insets getBorderInsets(Component c) {
			return m_Insets;
		}

		@Override
		public boolean isBorderOpaque() {
			// Reports the border as opaque, although paintBorder draws only one line.
			return true;
		}
		
	}
	
	public DMXMixerPanel getDMXMixerPanel()
	{
		return dMXMixerPanel_Stage;
	}
	
	public void setEditModeOn(boolean p_EditMode)
	{
		
	}

	/**
	 * launches the device settings dialog
	 * @param p_DMXDevice
	 */
	public void showDMXDeviceSettings(DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null)
			return;
		
		LiveShowDMXDeviceSettings o_LiveShowDMXDeviceSettings = LiveShowDMXSystem.getLiveShowDMXDeviceSettings();
		o_LiveShowDMXDeviceSettings.setDMXDevice(p_DMXDevice);
		o_LiveShowDMXDeviceSettings.setVisible(true);
	}
	
	
	private boolean m_ListValueChangedIsAdjusting;
	@Override
	public void valueChanged(ListSelectionEvent e) 
	{
		// list selection event...
		if (e.getValueIsAdjusting() == true)
			return;
		
		// Re-entry guard: the add and remove calls below update the table selection, which fires
		// valueChanged again while this pass is still running.
		if (m_ListValueChangedIsAdjusting == true)
			return;
		
		// The flag is reset only at the end of the method, so an exception thrown before then
		// leaves later table events ignored.
		m_ListValueChangedIsAdjusting = true;
		
		DMXDevice o_DMXDevice = null;
		
		ArrayList<Integer> o_SelectedRows = new ArrayList<Integer>();
		int[] arraySelectedRows = jTable_Device.getSelectedRows();
		
		ArrayList<DMXDevice> o_SelectedDMXDevices;
		synchronized(s_SyncSelectedDMXDevices)
		{
			o_SelectedDMXDevices = new ArrayList<DMXDevice>(m_SelectedDMXDevices.size());
			o_SelectedDMXDevices.addAll(m_SelectedDMXDevices);
		}
		
		// copy selected rows
		for (int intRow = 0; intRow < arraySelectedRows.length; intRow++)
		{	
			o_SelectedRows.add(arraySelectedRows[intRow]);
		}
				
		// deselect devices whose rows are no longer all selected
		for (int intDMXDevice = o_SelectedDMXDevices.size() -1; intDMXDevice >= 0; intDMXDevice--)
		{
			boolean boolIsSelected = true;
			o_DMXDevice = o_SelectedDMXDevices.get(intDMXDevice);
			
			synchronized(s_SyncSelectedDMXDevices)
			{
				// A device counts as selected only when every one of its internal sectors that has
				// a table row is selected; a single deselected sector row drops the whole device.
				for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++)
				{
					int intModelRow = DMXDevice.getTableModel().getRowOfDMXDevice(o_DMXDevice.getInternalSector(intSector));
					// A negative model row means the sector has no table row, and it is skipped
					// rather than treated as deselected.
					if (intModelRow >= 0)
					{
						int intViewRow = jTable_Device.convertRowIndexToView(intModelRow);
						
						if (o_SelectedRows.contains(intViewRow) == false)
						{
							boolIsSelected = false;
							break;
						}
					}
				}
			}
			
			if (boolIsSelected == false)
			{
				// The rows of a dropped device are removed from the working row list, so the add
				// loop below cannot select the same device again through one of its other sector
				// rows.
				for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++)
				{
					int intModelRow = DMXDevice.getTableModel().getRowOfDMXDevice(o_DMXDevice.getInternalSector(intSector));
					int intViewRow = jTable_Device.convertRowIndexToView(intModelRow);
					
					if (intViewRow >= 0)
						o_SelectedRows.remove(Integer.valueOf(intViewRow));
				}
				
				// remove from internal selection
				removeSelectedDMXDevice_Internal(o_DMXDevice);
			}
		}
		
		// add new selected internals
		for (int intRow = 0; intRow < o_SelectedRows.size(); intRow++)
		{
			try 
			{
				// A failing row lookup or a null sector skips only that row; the rest of the
				// selection is still processed.
				int intModelRow = jTable_Device.convertRowIndexToModel(o_SelectedRows.get(intRow));
				
				DMXDevice.InternalSector o_InternalSector = DMXDevice.getTableModel().getDMXDeviceInternalSector(intModelRow);
				o_DMXDevice = o_InternalSector.getDMXDevice(); 
			}
			catch (Exception ex)
			{				
				continue;
			}
			
			// Several selected sector rows can belong to one device; addSelectedDMXDevice_Internal
			// ignores devices already in the list, so each device is added once.
			addSelectedDMXDevice_Internal(o_DMXDevice);
		}

		m_ListValueChangedIsAdjusting = false;
		
		// update ui
		refreshUI();
	}

	//___GUI_COMPONENTS__________________________________________________
	
	private DMXMixerPanel dMXMixerPanel_Stage;
	private JButton jButton_AddDevice;
	private JButton jButton_AreaCutDMXDevices;
	private JButton jButton_AreaLeft;
	private JButton jButton_AreaPasteDMXDevices;
	private JButton jButton_AreaRemove;
	private JButton jButton_AreaRight;
	private JButton jButton_DMXSceneFilter;
	private JButton jButton_DeleteDevice;
	private JButton jButton_DeviceSettings;
	private JButton jButton_DeviceTracking;
	private JButton jButton_InvertDMXDeviceFilter;
	private JButton jButton_ShowInTimeline;
	private JCheckBox jCheckBox_EnableGrid;
	private JLabel jLabel1;
	private JPanel jPanel_AreaControls;
	private JPanel jPanel_ContainerGrid;
	private JPanel jPanel_Filter;
	private JTabbedPane jTabbedPane1;
	private JTable jTable_Device;
	private JTextField jTextField_GridWidth;
	
}
