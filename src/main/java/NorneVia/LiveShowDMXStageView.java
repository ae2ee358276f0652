/*
 * Runs the stage view of a DMX show: a Swing panel whose tab 0 is a table of all device sectors
 * and whose further tabs are device areas, each a zoomable canvas of positioned device views with
 * an optional background image. Device selection always passes through the table: callers ask the
 * table model to select rows, valueChanged turns the selected rows into devices, and the _Internal
 * methods then mark views, areas and the mixer and notify the static listener list. Filters,
 * picked in the combo box or derived from the search text, enable or disable views and narrow the
 * table, and they drop the current selection when applied. The static load and save methods act on
 * the most recently constructed view. They store only area records: a version int, an area count
 * and one Externalizable record per area, in the project path plus ".lst".
 */
package NorneVia;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceFilter;
import DMXDevicePackage.DMXDeviceFunctionPanel;
import DMXDevicePackage.DMXDeviceView;
import DMXMixer.DMXMixerPanel;
import DMXVirtualPackage.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.PlaySceneBridgePanel;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import SwingModelPackage.TableAndListModel;
import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionListener;
import SwingTextPackage.DocumentFilter_Integer;
import SwingToolTipPackage.PopUpToolTip;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import DMXVirtualPackage.LiveShowDMXObjectDescription;
import StartPackage.LiveShowDMXSystem;
import SynchronizationPackage.EventQueueHandler;
import java.awt.Container;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import DMXDevicePackage.DMXDeviceGroup;
import DMXEffectsPackage.DMXEffect;
import DMXScenePackage.DMXScene;
import DMXVirtualPackage.LiveShowDMXObject;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import SwingFramePackage.JOptionDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JOptionPane;
import javax.swing.table.TableRowSorter;
import DMX512.DMXUniverse;
import DMXDevicePackage.DMXDeviceGroupPanel;
import DMXHardwarePackage.DMXPowerSource;
import DMXMixer.DMXControlComponent;
import DMXScenePackage.DMXSceneFilter;
import LiveShowObjectPackage.LiveShowObject;
import Text.Export_HTML;
import java.awt.event.FocusEvent;
import GUID.LiveGUID;
import ToolsGraphics.ImagesTools;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import java.awt.Graphics2D;
import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * Stage view panel: a split pane holds the device controls (the device toolbar, the filter, the
 * stage area tabs and the grid settings) on the left and the stage mixer panel on the right. A
 * device function strip and a resize handle sit beneath the split pane.
 *
 * Stage panel that shows DMX device views and passes selection and control-component changes on to
 * the static set of LiveShowDMXStageViewListener objects.
 */
public class LiveShowDMXStageView
				extends JPanel
				implements LiveShowVIPListener, ListSelectionListener, PropertyChangeListener
{
	/** Version of the file format, written at the start of the saved stage view file **/
	public static final int					SOFTWAREVERSION					= 1;
	
	/** Suffix der Datei **/
	public static final String				FILESUFFIX						= ".lst";
	
	
	/**
	 * Each wheel notch or zoom button multiplies or divides the area zoom by this factor. From
	 * zoom 1, eleven steps in reach about 7.43 and a twelfth (about 8.9) is refused by setZoom.
	 * Seven steps out reach about 0.28, and an eighth (about 0.23) is refused.
	 */
	public static final double				s_ZoomChangeFactor				= 1.2;
	// -----------------------------------------------------------------------------------
	// Text of Element and Tabs
	// -----------------------------------------------------------------------------------
	public static final ImageIcon			s_Icon_Table					= new ImageIcon( LiveShowDMXStageView.class.getResource( "/IconsPackage/Table_16.png" ) ); //16
	public static final ImageIcon			s_Icon_DMX						= new ImageIcon( LiveShowDMXStageView.class.getResource( "/IconsPackage/DMX_16.png" ) ); //16
	public static final ImageIcon			s_Icon_DMX_Selected				= new ImageIcon( LiveShowDMXStageView.class.getResource( "/IconsPackage/DMX_16_Selected.png" ) ); //16
	
	/**
	 * Tool tip shown by every device area tab. DMXDeviceArea.getToolTipText returns it, and
	 * refreshUI copies it onto each area tab on every refresh.
	 */
	@LiveLanguageString
	public static String					TOOLTIP_TAB_DEVICES				= "Device View";
	/**
	 * Tool tip of tab 0, the device table. The constructor sets it once, after the components
	 * exist.
	 */
	@LiveLanguageString
	public static String					TOOLTIP_TAB_TABLE0				= "Table View";
	/**
	 * Confirmation text for the delete button when all selected devices carry the same area ID.
	 */
	@LiveLanguageString
	public static String					DELETE_SELECTEDDEVICES									= "<html>Deleting of devices cannot be reversed.<br>Do you really want to delete the selected devices?</html>";
	/**
	 * Confirmation text used instead when the selected devices carry at least two different area
	 * IDs.
	 */
	@LiveLanguageString
	public static String					DELETE_SELECTEDDEVICES_SEVERALDEVICEAREAS				= "<html>Deleting of devices cannot be reversed.<br>The selected devices stand in several device areas.<br>Do you really want to delete the selected devices?</html>";
	/**
	 * Dialog title shared by both delete confirmations.
	 */
	@LiveLanguageString
	public static String					DELETESELECTEDDEVICSES_TITEL							= "Delete selected devices";											
	
	
	
	/**
	 * Export header naming a dimmer control component. It and the next two headers are filled only
	 * in the extra rows written beneath a device's main row.
	 */
	@LiveLanguageString
	public static String					XLS_COLUMNNAME_DMXCONTROL			= "DMXControl";
	/**
	 * Export header for the control type name. The cell is filled only when the component has more
	 * than one control object.
	 */
	@LiveLanguageString
	public static String					XLS_COLUMNNAME_CONTROL				= "Control";
	/**
	 * Export header for the dimension type name. The cell is filled only when the control type has
	 * more than one dimension.
	 */
	@LiveLanguageString
	public static String					XLS_COLUMNNAME_DIMENSION			= "Dimension";
	/**
	 * Export header for consumption durations. Each control row gets its own duration, and the
	 * device's main row gets their sum.
	 */
	@LiveLanguageString
	public static String					XLS_COLUMNNAME_CONSUMPTIONDURATION	= "Consumption/Duration";
	
	@LiveLanguageString
	public static String					DMXDEVICEAREA_NAME					= "Area";
	
	
	
	
	// -----------------------------------------------------------------------------------
	// Global Settings for all StageDeviceArea objects
	// -----------------------------------------------------------------------------------
	public static LiveShowDMXStageDeviceAreaSettings	s_DeviceAreaSettings;
	
	// -----------------------------------------------------------------------------------
	// Member - Groups for organise gui - elements
	// -----------------------------------------------------------------------------------
	private static ArrayList<DMXDeviceView>			s_DMXDeviceViews				= new ArrayList<DMXDeviceView>( );
	/**
	 * Lock object guarding the shared static list of device views.
	 * One lock is shared by all instances, because the view list is static.
	 */
	private static final Object						s_SyncDMXDeviceViews			= new Object( );
	
	
	
	// Border Button normal
	public static Border s_BorderButtonNormal			= new EmptyBorder(1,1,1,1);
	/**
	 * Green frame around the filter panel and the invert button while a real filter applies
	 * without inversion. The 1 px empty border used otherwise has the same insets, so switching
	 * borders does not shift the controls.
	 */
	public static Border s_BorderFilterActive			= new LineBorder(Color.GREEN,1);
	/**
	 * Red frame used instead while the global invert flag of DMXDeviceFilter is set.
	 */
	public static Border s_BorderFilterActiveInverted	= new LineBorder(Color.RED,1);
	
	
	/**
	 * Upper limit for s_GridWidth. setGridWidth clamps to it, and refreshUI prints it into the
	 * range label as "(1..100) px".
	 */
	public static int						GRID_MAXWIDTH					= 100; 
	/**
	 * Grid step in unzoomed norm units, kept in 1..GRID_MAXWIDTH by setGridWidth. Dragging snaps
	 * to it, and indexed device placement uses it for slot spacing.
	 */
	public static int						s_GridWidth						= 5;
	/**
	 * When false, dragging moves views freely, and indexed placement spaces slots by the view
	 * width plus one instead of by grid multiples.
	 */
	public static boolean					s_GridEnabled					= true;
	
	// DMXDeviceAreaClipboard
	public static DMXDeviceArea.DMXDeviceAreaClipboard	s_DMXDeviceAreaClipboard		= new DMXDeviceArea.DMXDeviceAreaClipboard( );
	
	
	
	
	// -----------------------------------------------------------------------------------
	// Project - Management (Loading, Saving...)
	// -----------------------------------------------------------------------------------
	public static boolean loadDMXStageView( LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription )
	{
		// Loads the device areas of a project. It returns false when no project is given or no
		// view has been constructed yet. Unless the import description asks for a new project, it
		// returns true without reading anything, so the import description must not be null.
		String											stringFileName;
		
		if ( p_LiveShowProjectDescription == null )
			return false;
		if ( s_SelfReference == null )
			return false;
		// The stage file sits next to the project: a project path name P gives the file P.lst.
		stringFileName = p_LiveShowProjectDescription.getProjectPathName( ) + FILESUFFIX;
		
		// Any import other than a new project keeps the areas that are already open and reports
		// success.
		if ( p_LiveShowProjectDescription != null && p_LiveShow_ImportDescription.getLoadNewProject( )==false )
		{
			return true;
		} else
		{
			return loadDMXDeviceAreas( stringFileName );
		}
	}
	
	/**
	 * Reads the stage file written by saveDMXStageView and adds one area per record. An absent
	 * file is not an error: it starts a new project with one empty area and returns true. On any
	 * exception the streams are closed quietly and false is returned; areas read before the
	 * failure stay in the view.
	 */
	private static boolean loadDMXDeviceAreas( String p_FileName )
	{
		FileInputStream									o_FileInputStream;
		ObjectInputStream								o_ObjectInput;
		int												intDMXDeviceAreaCount;
		DMXDeviceArea									o_DMXDeviceArea;
		File											o_File;
		
		o_ObjectInput = null;
		o_FileInputStream = null;
		if ( s_SelfReference == null )
			return false;
		try
		{
			o_File = new File( p_FileName );
			// No stage file yet, as for a project never saved: start with the single default area
			// from initProject.
			if ( o_File.exists( ) == false )
			{
				s_SelfReference.initProject( );
				return true;
			}
			o_FileInputStream = new FileInputStream( o_File );
			o_ObjectInput = new ObjectInputStream( o_FileInputStream );
			// The format version is read only to move past it. The layout must match the writer
			// exactly: version int, area count int, then one area record per area.
			o_ObjectInput.readInt( ); // Version
			intDMXDeviceAreaCount = o_ObjectInput.readInt( );
			for ( int intArea = 0; intArea < intDMXDeviceAreaCount; intArea++ )
			{
				// Each new area gets a fresh GUID in its constructor, and readExternal then
				// replaces it with the stored ID. That way, devices whose area ID was saved find
				// their area again.
				o_DMXDeviceArea = new DMXDeviceArea( s_SelfReference );
				o_DMXDeviceArea.readExternal( o_ObjectInput );
				// addDMXDeviceArea appends a tab and selects it, so each area read becomes the
				// selected tab in turn.
				s_SelfReference.addDMXDeviceArea( o_DMXDeviceArea );
			}
			// A zero or negative area count still yields one default area.
			if ( intDMXDeviceAreaCount <= 0 )
				s_SelfReference.initProject( );
			// Tab index 1 is the first area after the device table in tab 0, so loading ends with
			// the first area selected.
			s_SelfReference.jTabbedPane1.setSelectedIndex( 1 );
			o_ObjectInput.close( );
			o_FileInputStream.close( );
		} catch (Exception e)
		{
			// The ObjectInputStream is null when its constructor failed on a bad header, in which
			// case only the file stream needs closing. Close errors are ignored because false is
			// returned anyway.
			try
			{
				if ( o_ObjectInput != null )
					o_ObjectInput.close();
				if ( o_FileInputStream != null )
					o_FileInputStream.close();
			}catch ( Exception e2 )
			{
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Writes the area records of the current view to the project path plus ".lst". It returns
	 * false when there is no view, project or export description. It returns true without writing
	 * when the export description does not ask to save the project.
	 */
	public static boolean saveDMXStageView( LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription P_LiveShow_ExportDescription )
	{
		String											stringFileName;
		ObjectOutput									o_ObjectOutput;
		FileOutputStream								o_FileOutputStream;
		File											o_File;
		
		if ( s_SelfReference == null )
			return false;
		o_ObjectOutput = null;
		o_FileOutputStream = null;
		if ( p_LiveShowProjectDescription == null )
			return false;
		if ( P_LiveShow_ExportDescription == null )
			return false;
		if ( P_LiveShow_ExportDescription.getSaveProject( ) == false )
			return true;
		stringFileName = p_LiveShowProjectDescription.getProjectPathName( ) + FILESUFFIX;
		try
		{
			o_File = new File( stringFileName );
			// An existing file is deleted before writing. If the delete fails, FileOutputStream
			// still truncates the file when opening it, so no old bytes remain after the new data.
			if ( o_File.exists( ) == true )
			{
				try
				{
					o_File.delete( );
				} catch ( Exception e )
				{
				}
			}
			// createNewFile returns false instead of failing when the file still exists, so the
			// stream below can open it either way.
			o_File.createNewFile( );
			o_FileOutputStream = new FileOutputStream( o_File );
			o_ObjectOutput = new ObjectOutputStream( o_FileOutputStream );
			// Writes the same layout that loadDMXDeviceAreas reads: version 1, the area count,
			// then each area in list order, which is tab order from tab 1 on.
			o_ObjectOutput.writeInt( SOFTWAREVERSION );
			o_ObjectOutput.writeInt( s_SelfReference.getDMXDeviceAreaCount( ) );
			for ( int intArea = 0; intArea < s_SelfReference.getDMXDeviceAreaCount( ); intArea++ )
			{
				DMXDeviceArea o_DMXDeviceArea = s_SelfReference.getDMXDeviceArea( intArea );
				o_DMXDeviceArea.writeExternal( o_ObjectOutput );
			}
			o_ObjectOutput.close( );
			o_FileOutputStream.close( );
		} catch (Exception e)
		{
			try
			{
				if ( o_ObjectOutput != null )
					o_ObjectOutput.close();
				if ( o_FileOutputStream != null )
					o_FileOutputStream.close();
			}catch ( Exception e2 )
			{
			}
			return false;
		}
		return true;
	}
	
	/**
	 * The VIP this view is registered with as a listener. setLiveShowDMXVip keeps the registration
	 * and this field in step.
	 */
	private LiveShowDMXVIP	m_LiveShowDMXVIP;

	// -----------------------------------------------------------------------------------
	// members for handling of devices
	// -----------------------------------------------------------------------------------
	// list of Areas
	private ArrayList<DMXDeviceArea>				m_DMXDeviceAreas				= new ArrayList<DMXDeviceArea>( );
	// selected and grouped DMX devices.
	private ArrayList<DMXDevice>					m_SelectedDMXDevices;
	/**
	 * Static lock, so all views share it when touching their selected device lists.
	 * This lock is static while m_SelectedDMXDevices belongs to each instance, so every instance
	 * uses the same monitor.
	 */
	private static final Object						s_SyncSelectedDMXDevices		= new Object( );
	
	// -----------------------------------------------------------------------------------
	// Members for handling of filters
	// -----------------------------------------------------------------------------------
	private TableAndListModel.ListModelWrapper<DMXDeviceFilter>		m_DMXDeviceFilterListModelWrapper;
	// the currently selected filter 
	private DMXDeviceFilter							m_SelectedDMXDeviceFilter;
	/**
	 * Re-entrancy guard for filterDMXDevices(filter, boolean). That method clears the search text
	 * and sets the combo box item, which fire the document and action listeners. Those listeners
	 * call back into filtering and return at once while this flag is set.
	 */
	private boolean									m_IsFiltering;
	/**
	 * Set by a left mouse press on the filter combo box, so that picking the already selected
	 * filter again with the mouse reapplies it. The action handler resets the flag.
	 */
	private boolean									m_JComboBox_Filter_MouseClick;
	
	// -----------------------------------------------------------------------------------
	// selection Model
	// -----------------------------------------------------------------------------------
	private ListSelectionModel						m_SelectionModel;
	/**
	 * Tab index seen by the last tab change event. The change listener refreshes only when the
	 * index differs, and refreshUI shows the area controls only when this index holds a device
	 * area.
	 */
	private int									m_SelectedTabIndex;
	
	// -----------------------------------------------------------------------------------
	// Members for handling of mouse outside of this panel
	// -----------------------------------------------------------------------------------
	private static ArrayList<DMXDeviceView>			s_ExternalMouseDeviceViews		= new ArrayList<DMXDeviceView>( );
	private static Object							s_ExternalMouseFirstView		= null;
	private static boolean							s_ExternalMouseFirstWasSelected	= false;

	
	private Integer									m_ExternalMouseLastX;
	private Integer									m_ExternalMouseLastY;

	
	/**
	 * One reusable task, so that refreshUI called from another thread can queue a repaint on the
	 * event dispatch thread without allocating each time.
	 */
	private Runnable								m_RunnableRepaint				= new Runnable( )
																					{
																						
																						@Override
																						public void run( )
																						{
																							LiveShowDMXStageView.this.repaint( );
																						}
																					};
	
	// -----------------------------------------------------------------------------------
	// Stage View Listener ( Listener who are interested in a special DMXStage - View )
	// -----------------------------------------------------------------------------------
	private static ArrayList<LiveShowDMXStageViewListener>	s_StageViewListeners;
	/**
	 * Guards s_StageViewListeners. The notify methods copy the list under this lock and call the
	 * listeners outside it, so a listener may add or remove listeners during a callback.
	 */
	public static final Object								s_SyncStageViewListener	= new Object( );

	// -----------------------------------------------------------------------------------
	// Current View ( selfreference to me )
	// -----------------------------------------------------------------------------------
	// singleton
	public static LiveShowDMXStageView						s_SelfReference;
	/**
	 * True while valueChanged runs. The selection methods it calls change the table selection
	 * themselves, and the nested selection events this causes return at once instead of recursing.
	 */
	private boolean m_ListValueChangedIsAdjusting;

	//___GUI_COMPONENTS__________________________________________________
	
    // Variables declaration - do not modify//GEN-BEGIN:variables
	private DMXDeviceFunctionPanel dMXDeviceFunctionPanel1;
	/**
	 * Mixer on the right of the split pane. Every device added to or removed from the selection is
	 * added to or removed from this mixer as well.
	 */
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
	private JLabel jLabel1;
	/**
	 * Resize handle in the bottom right cell, handed out by getLabel_ResizeFrame.
	 */
	private JLabel_ResizeFrame jLabel_ResizeFrame1;
	private JPanel jPanelGrid;
	private JPanel jPanel_AreaControls;
	private JPanel jPanel_ContainerGrid;
	private JPanel jPanel_DeviceControlView;
	private JPanel jPanel_DeviceTableParent;
	private JPanel jPanel_Devices;
	private JPanel jPanel_Filter;
	private JPanel jPanel_Settings;
	private JPanel jPanel_StageAreas;
	private JPanel jPanel_Zoom;
	private JScrollPane jScrollPane_DeviceTable;
	private JSplitPane jSplitPane_StageView;
	/**
	 * Tab 0 is the device table. Each further tab is one DMXDeviceArea, in the same order as
	 * m_DMXDeviceAreas.
	 */
	private JTabbedPane jTabbedPane1;
	/**
	 * Table of device sectors, so a device with several internal sectors has several rows. Every
	 * selection of devices passes through this table.
	 */
	private JTable jTable_Device;
	private JTextField jTextField_FindFilter;
	private JTextField jTextField_GridWidth;
	private PlaySceneBridgePanel playSceneBridgePanel1;
    // End of variables declaration//GEN-END:variables

	public LiveShowDMXStageView()
	{
		// Members come first: initComponentsFurther needs the filter list wrapper, and the
		// selection list must exist before the first refreshUI.
		initMembers();
		initComponents();
		// Installs the shared device table model and filter model, wires the selection and tab
		// listeners, and runs the first refresh.
		initComponentsFurther();
		LiveLanguage.addLanguageListener(this, null);
		jTabbedPane1.setToolTipTextAt(0, TOOLTIP_TAB_TABLE0);
	}

	private void initMembers()
	{
		// A later construction replaces this reference, so the static API always targets the
		// newest view.
		s_SelfReference=this;
		
		// Each view gets its own wrapper around the list model that DMXDeviceFilter shares; the
		// wrapper becomes the combo box model and the list the search text scans for filter names.
		m_DMXDeviceFilterListModelWrapper = DMXDeviceFilter.getListModel( ).createListModelWrapper( );
		m_SelectedDMXDevices= new ArrayList<DMXDevice>( );
		m_SelectedDMXDeviceFilter = null;
		m_IsFiltering = false;
		m_JComboBox_Filter_MouseClick = false;
		m_ListValueChangedIsAdjusting = false;

		m_ExternalMouseLastX = null;
		m_ExternalMouseLastY = null;
		
		// A fresh list: creating another view starts with no stage view listeners.
		s_StageViewListeners = new ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener>( );
	}
	
	/**
	 * Moves the VIP listener registration from the previous VIP to the given one. Passing the same
	 * object again does nothing, and null only unregisters. The scene bridge panel receives the
	 * new value in every case except that same-object no-op.
	 */
	public void setLiveShowDMXVip( LiveShowDMXVIP p_LiveShowDMXVIP )
	{
		if ( this.m_LiveShowDMXVIP == p_LiveShowDMXVIP )
			return;
		if ( this.m_LiveShowDMXVIP != null )
		{
			this.m_LiveShowDMXVIP.removeLiveShowVIPListener( this );
		}
		this.m_LiveShowDMXVIP = p_LiveShowDMXVIP;
		if ( this.m_LiveShowDMXVIP != null )
		{
			this.m_LiveShowDMXVIP.addLiveShowVIPListener( this );
			if ( this.m_LiveShowDMXVIP.getEditModeOn( ) == false )
			{
			}
		}
		this.playSceneBridgePanel1.setLiveShowVIP(p_LiveShowDMXVIP);
	}


	public JLabel_ResizeFrame getLabel_ResizeFrame() 
	{
		return jLabel_ResizeFrame1;
	}
	



    /**
     * Builds the component tree. The panel's GridBagLayout puts the split pane in row 0 across
     * three columns; row 1 holds the device function panel in column 1 and the resize handle in
     * column 2. The left half of the split pane stacks, in rows 0 to 3, the toolbar, the scene
     * bridge panel, the stage area tabs and the grid settings.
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

        setFocusable(false);
        setPreferredSize(new java.awt.Dimension(800, 575));
        setLayout(new java.awt.GridBagLayout());

        jLabel_ResizeFrame1.setToolTipText("");
        jLabel_ResizeFrame1.setFocusable(false);
        // The handle sits in the last column of the second row, the bottom right corner below the
        // split pane.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        add(jLabel_ResizeFrame1, gridBagConstraints);

        jSplitPane_StageView.setBorder(null);
        // Pixel position for the first layout; initComponentsFurther then asks for a proportional
        // 0.5 split.
        jSplitPane_StageView.setDividerLocation(400);
        jSplitPane_StageView.setDividerSize(16);

        jPanel_DeviceControlView.setFocusCycleRoot(true);
        jPanel_DeviceControlView.setFocusable(false);
        // The control side of the split pane cannot shrink below 200 x 150 px.
        jPanel_DeviceControlView.setMinimumSize(new java.awt.Dimension(200, 150));
        jPanel_DeviceControlView.setLayout(new java.awt.GridBagLayout());

        jPanel_Devices.setLayout(new java.awt.GridBagLayout());

        jButton_DeviceSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit.png"))); // NOI18N
        jButton_DeviceSettings.setToolTipText("Show Device Settings");
        jButton_DeviceSettings.setContentAreaFilled(false);
        jButton_DeviceSettings.setMargin(new java.awt.Insets(0, 0, 0, 0));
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
        // Toolbar columns: settings 0, add 1, tracking 2, timeline 3, scene filter 4, device
        // groups 5, the filter panel 6 taking the spare width, and delete 9 at the east end.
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

        jPanel_Filter.setLayout(new java.awt.GridBagLayout());

        jTextField_FindFilter.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jTextField_FindFilter.setToolTipText("insert search-string of an device filter and press return");
        jTextField_FindFilter.setMinimumSize(new java.awt.Dimension(60, 23));
        jTextField_FindFilter.setPreferredSize(new java.awt.Dimension(60, 24));
        jTextField_FindFilter.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextField_FindFilterMouseClicked(evt);
            }
        });
        // Enter in the search field applies the typed text as a filter.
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
        // Inside the filter panel, the invert button takes column 6, the combo box column 7 and
        // the search field column 8. Spare width is split 1.0 to 0.3 between combo box and field.
        jPanel_Filter.add(jTextField_FindFilter, gridBagConstraints);

        jComboBox_DMXDeviceFilter.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jComboBox_DMXDeviceFilter.setPreferredSize(new java.awt.Dimension(56, 24));
        jComboBox_DMXDeviceFilter.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox_DMXDeviceFilterItemStateChanged(evt);
            }
        });
        // A left press marks the next combo box action as a mouse choice, so reselecting the
        // current filter reapplies it.
        jComboBox_DMXDeviceFilter.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jComboBox_DMXDeviceFilterMousePressed(evt);
            }
        });
        // Choosing an item applies that filter through jComboBox_DMXDeviceFilterActionPerformed.
        jComboBox_DMXDeviceFilter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_DMXDeviceFilterActionPerformed(evt);
            }
        });
        // Typed characters jump to a filter found by that single character.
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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_Devices.add(jPanel_Filter, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_DeviceControlView.add(jPanel_Devices, gridBagConstraints);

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

        // Scroll layout keeps all area tabs on one row, however many areas exist.
        jTabbedPane1.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        jTabbedPane1.setToolTipText("");
        jTabbedPane1.setFocusable(false);

        jPanel_DeviceTableParent.setFocusable(false);
        jPanel_DeviceTableParent.setLayout(new java.awt.GridBagLayout());

        jScrollPane_DeviceTable.setBorder(null);

        jTable_Device.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // Placeholder four-column model, replaced in initComponentsFurther by the device table
        // model shared through DMXDevice.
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
        jTable_Device.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jTable_Device.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        // Overwritten with 22 in initComponentsFurther.
        jTable_Device.setRowHeight(18);
        jTable_Device.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jScrollPane_DeviceTable.setViewportView(jTable_Device);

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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_DeviceTableParent.add(jButton_Export, gridBagConstraints);

        // The table panel becomes tab 0, and addDMXDeviceArea appends every area after it. The
        // placeholder title is cleared later, leaving only an icon.
        jTabbedPane1.addTab("tab2", jPanel_DeviceTableParent);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_StageAreas.add(jTabbedPane1, gridBagConstraints);
        jTabbedPane1.getAccessibleContext().setAccessibleName("");

        jPanel_AreaControls.setMinimumSize(new java.awt.Dimension(20, 60));
        jPanel_AreaControls.setLayout(new java.awt.GridBagLayout());

        jPanel_Settings.setMinimumSize(new java.awt.Dimension(16, 60));
        jPanel_Settings.setOpaque(false);
        jPanel_Settings.setLayout(new java.awt.GridBagLayout());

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
        // A 30 px top gap sets the area buttons apart from the top of their column.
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
        // A 20 px gap separates the cut and paste pair from the buttons above.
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
        // The edit button reacts to mouse presses instead of actions. Its handler can then check
        // for the left button and place the settings dialog at the press's screen position.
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
        // Button rows in the area column: add 0, edit 1, remove 2, left 3, right 4, cut 5, paste
        // 6.
        jPanel_Settings.add(jButton_AreaEdit, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // The area buttons hang at the top of the column, while the zoom buttons below are
        // anchored to the bottom.
        jPanel_AreaControls.add(jPanel_Settings, gridBagConstraints);

        jPanel_Zoom.setMinimumSize(new java.awt.Dimension(16, 60));
        jPanel_Zoom.setOpaque(false);
        jPanel_Zoom.setLayout(new java.awt.GridBagLayout());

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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        jPanel_AreaControls.add(jPanel_Zoom, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        jPanel_StageAreas.add(jPanel_AreaControls, gridBagConstraints);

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
        // Replaced by s_GridWidth on the first refreshUI.
        jTextField_GridWidth.setText("100");
        jTextField_GridWidth.setToolTipText("");
        jTextField_GridWidth.setMinimumSize(new java.awt.Dimension(30, 24));
        jTextField_GridWidth.setPreferredSize(new java.awt.Dimension(30, 24));
        // Leaving the field applies its value, just as Enter does.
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

        // Replaced in refreshUI by text built from GRID_MAXWIDTH.
        jLabel1.setText("(1-100) px");
        jLabel1.setToolTipText("");
        jLabel1.setMaximumSize(new java.awt.Dimension(2147483647, 14));
        jLabel1.setPreferredSize(new java.awt.Dimension(100, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanelGrid.add(jLabel1, gridBagConstraints);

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

        // Device controls go on the left, the stage mixer on the right.
        jSplitPane_StageView.setLeftComponent(jPanel_DeviceControlView);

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
        dMXDeviceFunctionPanel1.setMinimumSize(new java.awt.Dimension(0, 34));
        dMXDeviceFunctionPanel1.setPreferredSize(new java.awt.Dimension(100, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 30);
        // The 30 px right inset leaves the corner free for the resize handle in the next column.
        add(dMXDeviceFunctionPanel1, gridBagConstraints);
    }

    private void initComponentsFurther(){
        
        // The combo box shows the shared filter list through this view's wrapper, drawn by the
        // filter class's own renderer.
        jComboBox_DMXDeviceFilter.setModel(m_DMXDeviceFilterListModelWrapper);
        jComboBox_DMXDeviceFilter.setRenderer(DMXDeviceFilter.getListCellRenderer());
        
        dMXMixerPanel_Stage.setOwner(0);
        dMXMixerPanel_Stage.setName("---");
        
        dMXMixerPanel_Stage.setBorder(null);
        jScrollPane_DeviceTable.getViewport().setBackground(Color.BLACK);
        
        // The table uses the model shared through DMXDevice. filterDMXDevices later expects the
        // table to carry a TableRowSorter whose row filter is a DMXDeviceRowFilter, and stops
        // early without them.
        jTable_Device.setModel(DMXDevice.getTableModel());
        DMXDevice.getTableModel().finishJTable(jTable_Device);
        
        jTable_Device.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // This view listens to row selection; valueChanged turns selected rows into selected
        // devices.
        m_SelectionModel = jTable_Device.getSelectionModel();
        m_SelectionModel.addListSelectionListener(this);
        
        // Row height 22 replaces the 18 set in initComponents.
        jTable_Device.setRowHeight(22);
        
        // Tab 0 shows only the table icon; refreshUI gives area tabs the same white-on-black
        // colours.
        jTabbedPane1.setTitleAt(0,"");
        jTabbedPane1.setForegroundAt(0, Color.WHITE);
        jTabbedPane1.setBackgroundAt(0, Color.BLACK);
        jTabbedPane1.setIconAt(0, s_Icon_Table);
        // The table tab starts selected, so the first refresh hides the area controls.
        m_SelectedTabIndex = 0;
        
        // Tab changes update m_SelectedTabIndex, and refresh the toolbar only when the index
        // really changed.
        ChangeListener o_ChangeListener = new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                int intTabIndex = jTabbedPane1.getSelectedIndex();
                if (intTabIndex != m_SelectedTabIndex){
                    m_SelectedTabIndex = intTabIndex;
                    refreshUI();
                }
            }
        };
        jTabbedPane1.addChangeListener(o_ChangeListener);
        
        dMXMixerPanel_Stage.setControlFunctionsVisible(true);
        
        // With no device selected and the table tab shown, this first refresh disables the device
        // buttons and hides the area and grid controls.
        refreshUI();
        
        jSplitPane_StageView.setDividerLocation(0.5);
        
        // Selecting index 0 of the filter list fires the combo box action, which applies that
        // filter.
        jComboBox_DMXDeviceFilter.setSelectedIndex(0);
        
        this.revalidate();
        
        // Every change to the search text refilters. filterDMXDevices(String) picks the text
        // filter, a uniquely named filter, or All for empty text.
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
        // Backspace, Delete and Enter also refilter on key press. Enter additionally reaches the
        // filter through the key listener installed in initComponents.
        jTextField_FindFilter.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode()==KeyEvent.VK_BACK_SPACE || e.getKeyCode()==KeyEvent.VK_DELETE || e.getKeyCode()==KeyEvent.VK_ENTER){
                    jTextField_FindFilter_DocumentChanged();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        
        // Restricts the grid width field to integer input, with negative numbers refused.
        DocumentFilter_Integer o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_GridWidth);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
        
        // The shared PopUpToolTip instance is the context menu of every control below.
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
        for (int intComponent=0; intComponent<jSplitPane_StageView.getComponentCount(); intComponent++){
            // The divider is found among the split pane's children by its type.
            Component o_Component = jSplitPane_StageView.getComponent(intComponent);
            if (o_Component instanceof BasicSplitPaneDivider){
                BasicSplitPaneDivider o_BasicSplitPaneDivider = (BasicSplitPaneDivider) o_Component;
                
                // DividerBorder draws a short vertical line in place of the look and feel's
                // divider border.
                o_BasicSplitPaneDivider.setBorder(new DividerBorder());
                o_BasicSplitPaneDivider.setBackground(Color.BLACK);
                
                if (o_BasicSplitPaneDivider.getComponentCount()>0){
                    o_BasicSplitPaneDivider.remove(0);
                }
            }
        }
    }
    
    
    /**
     * Starts an empty project. It hides the area settings dialog, adds one new area with a fresh
     * ID and an empty name, which becomes the selected tab, and resets the filter to All.
     */
    public void initProject(){
        if (s_DeviceAreaSettings!=null){
            s_DeviceAreaSettings.setVisible(false);
        }
        
        DMXDeviceArea o_DMXDeviceArea = new DMXDeviceArea(s_SelfReference);
        addDMXDeviceArea(o_DMXDeviceArea);
        
        filterDMXDevices(DMXDeviceFilter.s_DMXDeviceFilterAll);
    }
    
    /**
     * Hides the area settings, resets the filter to All, then deletes every area tab.
     */
    public void closeProject(){
        if (s_DeviceAreaSettings!=null){
            s_DeviceAreaSettings.setVisible(false);
        }

        filterDMXDevices(DMXDeviceFilter.s_DMXDeviceFilterAll);
        
        //now remove all Areas
        DMXDeviceArea o_DMXDeviceArea;
        // Walks backwards because deleteDMXDeviceArea removes each area from this same list.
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

        // The device's stored area ID decides its area. Example: a device with ID "import" and no
        // such area creates and selects a new "*Import" area. Any other unmatched ID falls back to
        // the first area, so at least one area must exist for such devices.
        DMXDeviceArea o_DMXDeviceArea = findDMXDeviceArea(p_DMXDevice);
        
        if (o_DMXDeviceArea==null){
            if (DMXDeviceArea.DMXDEVICEAREA_IDIMPORT.equals(p_DMXDevice.getDMXDeviceAreaID())){
                o_DMXDeviceArea = new DMXDeviceArea(s_SelfReference);
                o_DMXDeviceArea.setID(DMXDeviceArea.DMXDEVICEAREA_IDIMPORT);
                o_DMXDeviceArea.setName(DMXDeviceArea.DMXDEVICEAREA_NAMEIMPORT);
                addDMXDeviceArea(o_DMXDeviceArea);
            }else{
                o_DMXDeviceArea = getFirstDMXDeviceArea();
            }
        }
        
        // The device is stamped with the ID of the area actually used, replacing an unmatched ID.
        p_DMXDevice.setDMXDeviceAreaID(o_DMXDeviceArea.getID());
        
        // Each added device gets exactly one view, owned by this stage view.
        DMXDeviceView o_DMXDeviceView = new DMXDeviceView(this, p_DMXDevice);
        
        o_DMXDeviceArea.addDMXDeviceView(o_DMXDeviceView);
        
        // The static view list holds the views of all areas, in the order they were added.
        // findDMXDeviceView, getDMXDevices and filtering search it, so the view must be in it
        // before selection or filtering touches the device.
        synchronized(s_SyncDMXDeviceViews){
            s_DMXDeviceViews.add(o_DMXDeviceView);
        }

        // Listeners hear of the view before the device is registered in DMXDevice's global list.
        notifyDMXDeviceViewAdded(o_DMXDeviceView);
        
        // The return value reports registration in DMXDevice's list, not whether the view was
        // placed.
        boolAdded = DMXDevice.addDMXDevice(p_DMXDevice);
        
        dMXDeviceFunctionPanel1.addDMXDevice(p_DMXDevice);
        // This view watches the device's universe property.
        p_DMXDevice.addPropertyChangeListener(DMXDevice.PROPERTY_DMXDEVICEUNIVERSE, this);
        
        // Reapplies the current filter so the new view starts enabled or disabled like the others.
        // Applying a filter also clears the current selection.
        filterDMXDevices();
        refreshUI();
        
        return boolAdded;
    }
    
    /**
     * Adds a device into the area of the selected tab, at a horizontal slot given by p_Index. It
     * returns false when the table tab is selected, since there is no area to place the device in.
     * Otherwise the steps match addDMXDevice(DMXDevice).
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
        
        // The index becomes a slot next to the visible left edge;
        // DMXDeviceArea.addDMXDeviceView(view, index) computes the position.
        o_DMXDeviceArea.addDMXDeviceView(o_DMXDeviceView, p_Index);
        
        synchronized(s_SyncDMXDeviceViews){
            s_DMXDeviceViews.add(o_DMXDeviceView);
        }

        notifyDMXDeviceViewAdded(o_DMXDeviceView);
        
        boolAdded = DMXDevice.addDMXDevice(p_DMXDevice);
        
        dMXDeviceFunctionPanel1.addDMXDevice(p_DMXDevice);
        p_DMXDevice.addPropertyChangeListener(DMXDevice.PROPERTY_DMXDEVICEUNIVERSE, this);
        
        filterDMXDevices();
        refreshUI();

        return boolAdded;
    }
    
    /**
     * Tears down the view of a closed device: it stops listening to the device and removes it from
     * the function panel, selection, clipboard, listeners, global list, mixer and its area. It
     * then closes the view and refilters. Returns whether the view was in the global list, and
     * false when the device had no view.
     */
    public boolean eventDMXDeviceClosed(DMXDevice p_DMXDevice){
        
        if (p_DMXDevice==null){
            return false;
        }
        
        boolean boolRemoved = false;
        
        // These two steps run even when the device never had a view.
        p_DMXDevice.removePropertyChangeListener(DMXDevice.PROPERTY_DMXDEVICEUNIVERSE, this);
        
        dMXDeviceFunctionPanel1.removeDMXDevice(p_DMXDevice);
        
        DMXDeviceView o_DMXDeviceView = findDMXDeviceView(p_DMXDevice);
        if (o_DMXDeviceView==null){
            return boolRemoved;
        }
        
        // Deselects first, while the view is still registered, so the mixer, the area and the
        // selection listeners all drop it.
        removeSelectedDMXDevice(p_DMXDevice);
        
        // A later paste must not bring back a closed view.
        s_DMXDeviceAreaClipboard.removeDMXDeviceView(o_DMXDeviceView);
        
        notifyDMXDeviceViewRemoved(o_DMXDeviceView);
        
        o_DMXDeviceView.setVisible(false);
        
        synchronized(s_SyncDMXDeviceViews){
            // The result of this removal is the method's return value.
            boolRemoved = s_DMXDeviceViews.remove(o_DMXDeviceView);
        }
        
        dMXMixerPanel_Stage.refreshControlComponents();

        DMXDeviceArea o_DMXDeviceArea = findDMXDeviceArea(p_DMXDevice);
        if (o_DMXDeviceArea != null){
            o_DMXDeviceArea.removeDMXDeviceView(o_DMXDeviceView);
        }
        o_DMXDeviceView.close();
        
        filterDMXDevices();

        refreshUI();
        
        return boolRemoved;
    }
    
    /**
     * Adds an area once; null and an area already in the list are ignored. The area at list index
     * i sits at tab i+1, because tab 0 always holds the device table. The new tab goes at the end
     * and becomes the selected tab.
     */
    public void addDMXDeviceArea(DMXDeviceArea p_DMXDeviceArea){
        if (p_DMXDeviceArea==null){
            return;
        }
        if (m_DMXDeviceAreas.contains(p_DMXDeviceArea)){
            return;
        }
        
        m_DMXDeviceAreas.add(p_DMXDeviceArea);
        
        // JTabbedPane.add(component, index) takes the tab title from getName(), which
        // DMXDeviceArea overrides to return its area name.
        jTabbedPane1.add(p_DMXDeviceArea, jTabbedPane1.getTabCount());
        jTabbedPane1.setSelectedIndex(jTabbedPane1.getTabCount()-1);
        
        refreshUI();
    }
    /**
     * Removes a known area from the list and its tab, then lets the area hide the settings dialog
     * if the dialog shows it. Unknown areas and null are ignored.
     */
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
    /**
     * Returns null for an index outside 0..count-1 instead of throwing.
     */
    public DMXDeviceArea getDMXDeviceArea(int p_Index){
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
    /**
     * Linear search comparing each area's ID with the device's stored area ID; null when none
     * matches.
     */
    public DMXDeviceArea findDMXDeviceArea(DMXDevice p_DMXDevice){
        if (p_DMXDevice==null){
            return null;
        }
        DMXDeviceArea o_DMXDeviceArea;
        for (int intArea=0; intArea<getDMXDeviceAreaCount(); intArea++){
            o_DMXDeviceArea = getDMXDeviceArea(intArea);
            if (o_DMXDeviceArea!=null && o_DMXDeviceArea.getID().equals(p_DMXDevice.getDMXDeviceAreaID())){
                return o_DMXDeviceArea;
            }
        }
        return null;
    }
    /**
     * Null when no tab is selected or the selected tab is the device table, so callers treat null
     * as having no area to act on.
     */
    public DMXDeviceArea getSelectedDMXDeviceArea(){
        int intSelectedIndex = jTabbedPane1.getSelectedIndex();
        if (intSelectedIndex<0){
            return null;
        }
        Component o_Component = jTabbedPane1.getComponentAt(intSelectedIndex);
        if (!(o_Component instanceof DMXDeviceArea)){
            return null;
        }
        DMXDeviceArea o_DMXDeviceArea = (DMXDeviceArea) o_Component;
        return o_DMXDeviceArea;
    }
    
    /**
     * Changes the global grid switch. The current view is refreshed only when the value actually
     * changes.
     */
    public static void setGridEnabled(boolean p_Enabled){
        if (s_GridEnabled==p_Enabled){
            return;
        }
        s_GridEnabled = p_Enabled;
        if (s_SelfReference != null){
            s_SelfReference.refreshUI();
        }
    }
    
    /**
     * Sets the global grid step. Negative values are ignored, zero becomes 1, and values above
     * GRID_MAXWIDTH become GRID_MAXWIDTH. Example: 250 gives 100, 0 gives 1, and -3 keeps the old
     * step.
     */
    public static void setGridWidth(int p_GridWidth){
        if (p_GridWidth<0){
            return;
        }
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

    /**
     * Forwards a drag to the area holding the dragged view. A view without a matching area is not
     * moved.
     */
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
     * The zoom of the view's area, or 1.0 when the view is null or its area is not found.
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

	//___PUBLIC_STATIC_METHODS___________________________________________
	
	/**
	 * tries to top show this window
	 */
	public static void toFront() {
		
		// Walks up the parent chain of the current view to the first JFrame or JInternalFrame and
		// brings it to the front. Without a view or such an ancestor nothing happens, because the
		// resulting exception or null parent ends the walk.
		Container o_Container = s_SelfReference;
		
		try {
			
			while(true)
			{
				o_Container = o_Container.getParent();
				
                // Reached the top of the hierarchy without finding a frame.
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
                    if ((intExtendedState & JFrame.ICONIFIED) != 0)
                    {
                    	// A minimized frame must be restored before toFront has any visible
                    	// effect; a maximized one stays maximized.
                    	o_JFrame.setExtendedState(intExtendedState & ~JFrame.ICONIFIED);
                    }
                    
        			o_JFrame.setVisible(true);
					o_JFrame.toFront();
        			return;
                }
                else if (o_Container instanceof JInternalFrame)
                {
                	JInternalFrame o_JInternalFrame = ((JInternalFrame)o_Container);
                	
                	// An iconified internal frame is restored before it is selected and moved to
                	// the front.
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
			// setIcon and setSelected can be vetoed with PropertyVetoException. That failure, and
			// any other, ends the attempt silently.
			return;
		}
		
	}
	
	//___PUBLIC_METHODS__________________________________________________

	public void refreshUI()
	{
		// Brings every control in line with the current state: filter indicators, area tab titles
		// and icons, area and device buttons, and the grid fields. Only the final repaint is moved
		// onto the event dispatch thread when the caller runs elsewhere.
		boolean boolFilterActive = true;
		
		if (m_SelectedDMXDeviceFilter == null)
			boolFilterActive = false;
		// The All filter counts as no filter, so the invert button stays disabled with it.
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
			
			// Inversion is one global flag in DMXDeviceFilter, shared by every view.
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
		// Area tabs are restyled on each refresh, so renamed areas and changed selections show at
		// once; the table tab is skipped.
		for (int intTab = 0; intTab < jTabbedPane1.getTabCount(); intTab++)
		{
			Component o_Component = jTabbedPane1.getComponentAt(intTab);
			
			if (o_Component instanceof DMXDeviceArea)
			{
				DMXDeviceArea o_DMXDeviceArea = (DMXDeviceArea)o_Component;
				
				jTabbedPane1.setTitleAt(intTab, o_DMXDeviceArea.getName());			
				jTabbedPane1.setForegroundAt(intTab, Color.WHITE);
				jTabbedPane1.setBackgroundAt(intTab, Color.BLACK);
				// The icon switches to the selected variant while the area has at least one
				// selected view.
				jTabbedPane1.setIconAt(intTab, o_DMXDeviceArea.getIcon());
				jTabbedPane1.setToolTipTextAt(intTab, o_DMXDeviceArea.getToolTipText());
				
				// Area controls show only while the selected tab is an area. With the table tab
				// selected they are hidden and Add Device is disabled.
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
					// Enabled only for an empty area while another area remains. Example: two
					// areas with the selected one empty enables it; a single area never does.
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
				
				// Index 1 is the leftmost area position, because tab 0 is the table.
				if (m_SelectedTabIndex <= 1)
				{
					jButton_AreaLeft.setEnabled(false);
				}
				else
					jButton_AreaLeft.setEnabled(true);
						
				// The last tab cannot move further right.
				if (m_SelectedTabIndex >= jTabbedPane1.getTabCount() -1)
				{
					jButton_AreaRight.setEnabled(false);
				}
				else
					jButton_AreaRight.setEnabled(true);
				
				// Paste needs views in the clipboard and a target other than the area they were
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
			// With no device selected, every device action is disabled.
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
				// Settings need exactly one device; two or more disable only this button.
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
		
		// The field always shows the stored width, which also discards invalid text after a failed
		// entry.
		jTextField_GridWidth.setText(String.valueOf(s_GridWidth));
		jLabel1.setText("(1.." + String.valueOf(GRID_MAXWIDTH) + ") px");
		
		// The repaint must happen on the event dispatch thread, so other threads queue the shared
		// repaint task.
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
		// Finds the view by identity of its device, not by equals. Returns null when no view
		// matches or the device is null.
		if (p_DMXDevice == null)
			return null;
		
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
		// Selects the device through the table model, which selects its rows in the table. The
		// resulting selection event reaches valueChanged, which then performs the internal
		// selection. Views, areas and mixer therefore follow the table, not the caller directly.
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
		
		// When the device's first sector is not in the table model, no table event would follow,
		// so the internal removal runs directly.
		if (DMXDevice.getTableModel().contains(p_DMXDevice.getInternalSector(0)) == false)
		{
			removeSelectedDMXDevice_Internal(p_DMXDevice);
			return;
		}
		
		DMXDevice.getTableModel().removeSelectedDMXDevice(jTable_Device, p_DMXDevice);
	}
	
	/**
	 * Adds the device to this view's selection list once; only this method and
	 * removeSelectedDMXDevice_Internal change that list. Only a newly added device updates its
	 * view, its area's selected list, the mixer, the table rows and the stage view listeners. A
	 * repeated call changes nothing.
	 */
	public void addSelectedDMXDevice_Internal(DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null)
			return;
		
		boolean boolAdd = false;
		
		synchronized(s_SyncSelectedDMXDevices)
		{
			// The contains test and the add happen under one lock, so two threads cannot both add
			// the same device.
			if (m_SelectedDMXDevices.contains(p_DMXDevice) == false)
				boolAdd = m_SelectedDMXDevices.add(p_DMXDevice);
		}
		
		// only newly selected devices are forwarded
		if (boolAdd == true)
		{
			DMXDeviceView o_DMXDeviceView = findDMXDeviceView(p_DMXDevice);
			
			if (o_DMXDeviceView != null)
			{
				o_DMXDeviceView.setSelected(true);
				
				DMXDeviceArea o_DMXDeviceArea = findDMXDeviceArea(p_DMXDevice);
				if (o_DMXDeviceArea != null)
					o_DMXDeviceArea.addSelectedDMXDeviceView(o_DMXDeviceView);
			}

			dMXMixerPanel_Stage.addDMXDevice(p_DMXDevice);
			
			// Selects all rows of the device in the table. When this runs inside valueChanged, the
			// nested selection events return because of m_ListValueChangedIsAdjusting.
			DMXDevice.getTableModel().addSelectedDMXDevice(jTable_Device, p_DMXDevice);
			// A device without a view still gets selected; notifyDMXDeviceViewSelected returns at
			// once for a null view.
			notifyDMXDeviceViewSelected(o_DMXDeviceView, true);
		}
	}
	
	/**
	 * Removes the device from the selection. The view, area and mixer are always told to deselect,
	 * even when the device was not in the list. The table rows and the listeners are updated only
	 * when it was.
	 */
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
		// Clears and fills the given list, or a new one for null, and returns it. With
		// p_AllDevices false, a device counts as selected when its view reports getSelected(),
		// independently of m_SelectedDMXDevices.
		if (p_DMXDevices == null)
			p_DMXDevices = new ArrayList<DMXDevice>();
		
		p_DMXDevices.clear();
		
		synchronized(s_SyncDMXDeviceViews)
		{
			// getDMXDeviceView takes the same lock again inside this block; Java monitors are
			// reentrant, so this does not block.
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
		// Copies the selection into the given list, or into a new one for null, clearing the list
		// first. Later changes to the selection do not affect the copy.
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
		// Null for a negative or too large index. The size check and the get run under one lock,
		// so the index cannot go stale between them.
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
		// Requires a constructed view. Clearing the table's selection model fires valueChanged,
		// which finds no selected rows and deselects every device.
		s_SelfReference.m_SelectionModel.clearSelection();
	}

	/**
	 * deletes all selected DMXDevices
	 */
	public void deleteSelectedDMXDevices()
	{
		// Closes every selected device, then clears the object description pool.
		ArrayList<DMXDevice> o_SelectedDMXDevices;
		synchronized(s_SyncSelectedDMXDevices)
		{
			// A copy is used, so changes to the selection while devices close do not disturb the
			// loop.
			o_SelectedDMXDevices = new ArrayList<DMXDevice>(m_SelectedDMXDevices);
		}
	
		// delete backwards
		for (int intDevice = o_SelectedDMXDevices.size() -1; intDevice >= 0; intDevice--)
		{
			DMXDevice o_DMXDevice = o_SelectedDMXDevices.get(intDevice);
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
	
	/**
	 * Null for an index outside the list.
	 */
	public static DMXDeviceView getDMXDeviceView(int p_Index)
	{
		synchronized(s_SyncDMXDeviceViews)
		{
			if (p_Index < 0 || p_Index >= s_DMXDeviceViews.size())
				return null;
			
			return s_DMXDeviceViews.get(p_Index);	
		}
	}
	
	/**
	 * Matches p_ID against the string form of each device's ID. Returns null when no view matches
	 * or p_ID is null.
	 */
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
						if (p_ID.equals(o_DMXDevice.getID().toString()) == true)
							return o_DMXDeviceView;
					}
				}
			}
		}
		
		return null;
	}
	
	//___NESTED_CLASSES__________________________________________________
	
    //border of the split pane divider: a single vertical line shortened at both ends
	public static class DividerBorder implements Border
	{
		/**
		 * Zero insets: the border paints over the divider without reserving space.
		 */
		private Insets m_Insets;
		/**
		 * Pixels left out at the top and at the bottom of the line.
		 */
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
			
			// Draws at half the width, from m_ReduceLine down to the height minus m_ReduceLine.
			// Example: a 16 px wide, 300 px high divider gets a line at x 8 from y 20 to y 280.
			g.drawLine(width / 2, m_ReduceLine, width / 2, height - m_ReduceLine);
			g.setColor(o_ColorOld);			
		}
		

		@Override
		public Insets getBorderInsets(Component c) {
			return m_Insets;
		}

		@Override
		public boolean isBorderOpaque() {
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
		// Opens the one shared settings dialog from LiveShowDMXSystem for the given device; null
		// is ignored.
		if (p_DMXDevice == null)
			return;
		
		LiveShowDMXDeviceSettings o_LiveShowDMXDeviceSettings = LiveShowDMXSystem.getLiveShowDMXDeviceSettings();
		o_LiveShowDMXDeviceSettings.setDMXDevice(p_DMXDevice);
		o_LiveShowDMXDeviceSettings.setVisible(true);
	}
	
	/**
	 * Turns the table's row selection into device selection in two passes. First, each selected
	 * device whose sector rows are not all selected is deselected, and its rows are struck from
	 * the working row list. Then every remaining selected row is mapped to its sector's device and
	 * selected, with repeats ignored. Example: a device with sectors on rows 3 and 4 — deselecting
	 * row 4 deselects the device, and row 3 is not re-added.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) 
	{
		// list selection event...
		if (e.getValueIsAdjusting() == true)
			return;
		
		// Nested events caused by this method's own table changes stop here.
		if (m_ListValueChangedIsAdjusting == true)
			return;
		
		m_ListValueChangedIsAdjusting = true;
		
		DMXDevice o_DMXDevice = null;
		
		ArrayList<Integer> o_SelectedRows = new ArrayList<Integer>();
		int[] arraySelectedRows = jTable_Device.getSelectedRows();
		
		ArrayList<DMXDevice> o_SelectedDMXDevices;
		// Works on a snapshot, because the loop below removes devices from the real list.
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
				for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++)
				{
					// Sectors whose rows are not in the model are skipped. A row filtered out of
					// the view converts to -1, which is never among the selected rows, so such a
					// device is deselected.
					int intModelRow = DMXDevice.getTableModel().getRowOfDMXDevice(o_DMXDevice.getInternalSector(intSector));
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
				for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++)
				{
					int intModelRow = DMXDevice.getTableModel().getRowOfDMXDevice(o_DMXDevice.getInternalSector(intSector));
					int intViewRow = jTable_Device.convertRowIndexToView(intModelRow);
					
					// Integer.valueOf makes this remove the row value itself, not the element at
					// that list position.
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
			// Rows that do not map to a sector and device are skipped.
			try 
			{
				int intModelRow = jTable_Device.convertRowIndexToModel(o_SelectedRows.get(intRow));
				
				DMXDevice.InternalSector o_InternalSector = DMXDevice.getTableModel().getDMXDeviceInternalSector(intModelRow);
				o_DMXDevice = o_InternalSector.getDMXDevice(); 
			}
			catch (Exception ex)
			{				
				continue;
			}
			
			addSelectedDMXDevice_Internal(o_DMXDevice);
		}

		// The guard is lowered before the refresh, which does not change the selection.
		m_ListValueChangedIsAdjusting = false;
		
		// update ui
		refreshUI();
	}

  /**
   * Prints the device table scaled to page width. The project name is the header when a project is
   * given, and the page number is the footer. The print dialog is shown, printing runs on the
   * calling thread without a status dialog, and any failure appears in a message dialog.
   */
  public void printDeviceTable(LiveShowProjectDescription p_LiveShowProjectDescription)
      {
      MessageFormat o_MessageFormatHeader = null;
      MessageFormat o_MessageFormatFooter = null;
      PrintRequestAttributeSet o_PrintRequestAttributeSet = null;
      PrintService o_PrintService = null;
      
      // JTable.print formats the footer with the page number as argument 0, giving 1, 2, 3 and so
      // on.
      o_MessageFormatFooter = new MessageFormat("{0,number,integer}");
      // The project name is quoted, so its apostrophes and braces are printed as they are.
      if (p_LiveShowProjectDescription!=null)
          o_MessageFormatHeader = new MessageFormat("'" + p_LiveShowProjectDescription.getProjectName().replace("'", "''") + "'");
      try
        {
        jTable_Device.print(JTable.PrintMode.FIT_WIDTH,o_MessageFormatHeader,o_MessageFormatFooter,true,o_PrintRequestAttributeSet,false,o_PrintService);
        }
      catch (Exception e)
        {
        JOptionPane.showMessageDialog(this, e.getLocalizedMessage());
        }
      }

   
  
   /**
    * The view is registered as a VIP listener in setLiveShowDMXVip, but these callbacks do
    * nothing.
    */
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
    * Applies a filter chosen outside the search field, so the search text is cleared; null is
    * ignored.
    */
   public void filterDMXDevices(DMXDeviceFilter p_DMXDeviceFilter)
     {
     if (p_DMXDeviceFilter==null)
       return;
     filterDMXDevices(p_DMXDeviceFilter,false);
     }
   
   /**
    * Records and shows the filter, then applies it. Search-driven calls keep the typed text, and
    * other calls clear it. Setting the combo box item and clearing the text fire listeners that
    * lead back into filtering; those calls return because m_IsFiltering is set.
    */
   public void filterDMXDevices(DMXDeviceFilter p_DMXDeviceFilter,boolean p_SearchStringChanged)
     {
     if (p_DMXDeviceFilter==null)
       return;
     if (m_IsFiltering)
       return;
     m_IsFiltering = true;
     // The filter becomes current before any listener fires, so the combo box action sees it as
     // already selected and does not apply it again.
     m_SelectedDMXDeviceFilter = p_DMXDeviceFilter;
      
      if (!p_SearchStringChanged)
          jTextField_FindFilter.setText("");
     jComboBox_DMXDeviceFilter.setSelectedItem(m_SelectedDMXDeviceFilter);
     jComboBox_DMXDeviceFilter.repaint();
     filterDMXDevices();
     refreshUI();
     m_IsFiltering = false;
     }
   
   /**
    * Chooses a filter from search text. It takes the text filter when any device matches it;
    * otherwise the one filter whose name contains the text; otherwise the text filter anyway.
    * Empty or null text selects All. Example: "par" with no matching device and filters "Par A"
    * and "Par B" is ambiguous, so the text filter is used.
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
     // Does nothing while a filter is being applied, which also absorbs the document events caused
     // by clearing the text.
     if (m_IsFiltering)
       return;
     TableAndListModel.ListModel o_LiveShowListModel_DMXDeviceFilter = m_DMXDeviceFilterListModelWrapper.getListModel();
     if ((p_String!=null) && (p_String.length()>0))
       {
       o_DMXDeviceFilter = null;
       // The shared text filter takes the string before any device is tested, even if a named
       // filter is chosen in the end.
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
           // All and the text filter itself are never chosen by name.
           if (o_DMXDeviceFilter_Search==DMXDeviceFilter.s_DMXDeviceFilterAll)
             continue;
           if (o_DMXDeviceFilter_Search==DMXDeviceFilter.s_DMXDeviceFilterText)
             continue;
           stringName = o_DMXDeviceFilter_Search.getName();
           if (stringName==null)
             continue;
           // Case-insensitive substring test.
           if (!stringName.toLowerCase().contains(p_String.toLowerCase()))
             continue;
           o_DMXDeviceFilter_Found = o_DMXDeviceFilter_Search;
           // more than one match is ambiguous
           intFilterCount++;
           // A second match makes the name ambiguous, so the search stops and no named filter is
           // used.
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
       filterDMXDevices(o_DMXDeviceFilter,true);
       }
     }
   
    /**
     * Applies the current filter to the table and the views. It clears the selection, updates the
     * row filter, enables matching views and disables the rest. Group filters also select their
     * devices, and when exactly one view stays enabled under a real filter, that device is
     * selected.
     */
    public void filterDMXDevices()
    {
        DMXDevice o_DMXDevice;
        DMXDeviceView o_DMXDeviceView;
        int intDeviceView;
        int intCountEnabledDevices;
        DMXDevice o_LastEnabledDMXDevice;
        // Inversion applies only to a real filter, so it is switched off for no filter or All.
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
        // Without a row sorter or its device row filter nothing below runs, not even clearing the
        // selection.
        TableRowSorter o_TableRowSorter = (TableRowSorter)jTable_Device.getRowSorter();
        if (o_TableRowSorter==null)
            return;
        DMXDeviceFilter.DMXDeviceRowFilter o_DMXDeviceRowFilter = (DMXDeviceFilter.DMXDeviceRowFilter)o_TableRowSorter.getRowFilter();
        if (o_DMXDeviceRowFilter==null)
            return;

        // The old selection is dropped before the filter changes, so hidden devices do not stay
        // selected.
        clearSelectedDMXDevices();
        o_DMXDeviceRowFilter.setDMXDeviceFilter(m_SelectedDMXDeviceFilter);
        intCountEnabledDevices = 0;
        o_LastEnabledDMXDevice = null;
        for (intDeviceView = 0; intDeviceView < getDMXDeviceViewCount(); intDeviceView++)
            {
            o_DMXDeviceView = getDMXDeviceView(intDeviceView);
            o_DMXDevice = o_DMXDeviceView.getDMXDevice();
            if (m_SelectedDMXDeviceFilter == null)
                {
                o_DMXDeviceView.setEnabled(true);
                intCountEnabledDevices++;
                o_LastEnabledDMXDevice = o_DMXDevice;
                } 
            else if (!DMXDeviceFilter.getInvertFilter() && m_SelectedDMXDeviceFilter.containsDMXDevice(o_DMXDevice) || DMXDeviceFilter.getInvertFilter() && !m_SelectedDMXDeviceFilter.containsDMXDevice(o_DMXDevice))
                {
                // A view is enabled when filter membership differs from the invert flag. Example:
                // an inverted filter enables exactly the devices it does not contain.
                o_DMXDeviceView.setEnabled(true);
                // Filters based on device groups select what they enable, so picking a group
                // selects its members.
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
        // A single remaining match is selected automatically. Example: text that matches only "PAR
        // 1" selects that device; selecting it again after a group rule is ignored.
        if (intCountEnabledDevices == 1 && m_SelectedDMXDeviceFilter != null && !(m_SelectedDMXDeviceFilter instanceof DMXDeviceFilter.DMXDeviceFilterAll))
            {
            addSelectedDMXDevice(o_LastEnabledDMXDevice);
            }
    }
   
  /**
   * Opens settings only when exactly one device is selected.
   */
  private void jButton_DeviceSettingsActionPerformed (ActionEvent evt)//GEN-FIRST:event_jButton_DeviceSettingsActionPerformed
   {//GEN-HEADEREND:event_jButton_DeviceSettingsActionPerformed
   if (m_SelectedDMXDevices.size()!=1)
     return;
   showDMXDeviceSettings(m_SelectedDMXDevices.get(0));
   }//GEN-LAST:event_jButton_DeviceSettingsActionPerformed

 /**
  * Opens the device type selection; the device is added from there, not here.
  */
 private void jButton_AddDeviceActionPerformed (ActionEvent evt)//GEN-FIRST:event_jButton_AddDeviceActionPerformed
  {//GEN-HEADEREND:event_jButton_AddDeviceActionPerformed
  LiveShowDMXDeviceTypeSelection o_DMXDeviceTypeSelection;
  o_DMXDeviceTypeSelection = LiveShowDMXSystem.getDMXDeviceTypeSelection();
  if (o_DMXDeviceTypeSelection!=null)
    o_DMXDeviceTypeSelection.setVisible(true);
  }//GEN-LAST:event_jButton_AddDeviceActionPerformed

 /**
  * Asks for confirmation before closing the selected devices, with a stronger warning when they
  * come from more than one area.
  */
 private void jButton_DeleteDeviceActionPerformed (ActionEvent evt)//GEN-FIRST:event_jButton_DeleteDeviceActionPerformed
  {//GEN-HEADEREND:event_jButton_DeleteDeviceActionPerformed
  int intDevice;
  DMXDevice o_DMXDevice;
  String stringDMXDeviceAreaID;
  int intOptionAnswer;
  boolean boolFromSeveralAreas;
  stringDMXDeviceAreaID = "";
  boolFromSeveralAreas = false;
  for (intDevice=0;intDevice<m_SelectedDMXDevices.size();intDevice++)
    {
    o_DMXDevice = m_SelectedDMXDevices.get(intDevice);
    if (o_DMXDevice==null)
      continue;
    // The first non-empty area ID becomes the reference, and any different ID among the rest marks
    // the selection as spanning areas. Example: IDs A, A, B.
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
  // JOptionPane.OK_OPTION and YES_OPTION are both 0, so Yes confirms the deletion.
  if (intOptionAnswer==JOptionPane.OK_OPTION)
    deleteSelectedDMXDevices();
  }//GEN-LAST:event_jButton_DeleteDeviceActionPerformed

 /**
  * Applies the chosen filter, but skips a repeat of the current filter unless the choice came from
  * a mouse press.
  */
 private void jComboBox_DMXDeviceFilterActionPerformed (ActionEvent evt)//GEN-FIRST:event_jComboBox_DMXDeviceFilterActionPerformed
   {//GEN-HEADEREND:event_jComboBox_DMXDeviceFilterActionPerformed
   DMXDeviceFilter o_DMXDeviceFilter;
   o_DMXDeviceFilter = (DMXDeviceFilter)jComboBox_DMXDeviceFilter.getSelectedItem();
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
  // Keys without a character, such as arrow keys, are ignored.
  if (o_TypedKey==KeyEvent.CHAR_UNDEFINED)
    return;
  // Looks up a filter using the typed character as its name and selects it in the combo box; that
  // selection fires the action listener, which applies it.
  o_DMXDeviceFilter = DMXDeviceFilter.getListModel().findByName(String.valueOf(o_TypedKey));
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
  // Enter applies the current text through filterDMXDevices(String).
  if (intKeyCode==java.awt.event.KeyEvent.VK_ENTER)
    {
    filterDMXDevices(jTextField_FindFilter.getText());
    }
  }//GEN-LAST:event_jTextField_FindFilterKeyPressed

 /**
  * Opens a new tracking window listing every selected device.
  */
 private void jButton_DeviceTrackingActionPerformed (ActionEvent evt)//GEN-FIRST:event_jButton_DeviceTrackingActionPerformed
  {//GEN-HEADEREND:event_jButton_DeviceTrackingActionPerformed
  LiveShowDMXDeviceTracking o_LiveShowDMXDeviceTracking;
  DMXDevice o_DMXDevice;
  int intDMXDevice;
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

 /**
  * Selects in the timeline every DMX object whose scene has the dimmer on for a selected device,
  * or whose effect uses one. It then brings the timeline to the front when anything was selected.
  * Scene bridges are skipped, and every other object is cast to LiveShowDMXObject.
  */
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
  if (m_SelectedDMXDevices.size()<=0)
    return;
  o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
  if (o_LiveShowDMXVIP==null)
    return;
  // The previous timeline selection is cleared first, so only matching objects end up selected.
  o_LiveShowDMXVIP.clearSelectedObjects(true);
  for (intObject=0;intObject<o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount();intObject++)
    {
    o_LiveShowObjectInterface = o_LiveShowDMXVIP.getLiveShowObjectInterface(intObject);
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
          // One matching device is enough; the break keeps the object from being added once per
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
  

    /**
     * Export to HTML-File
     */
    public void exportHTML() {

        // Writes the visible device table as an HTML table with twelve columns. Each table row,
        // one per device sector in view order, gives a main row. After it comes one row per dimmer
        // control, control type and dimension with a consumption above zero. The main row's
        // duration column holds their sum.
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
        // An empty table writes nothing; export_Start is not even called.
        if (intRowCount <= 0) {
            return;
        }
        
        // export_Start gets the project description and "DMX"; when it returns false, nothing more
        // is written.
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
        
        // Column order: name, universe, start address, channels, manufacturer, type, power source,
        // wattage, then control component, control type, dimension and duration.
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
        for (int intLabel = 0; intLabel < intLabelCount; intLabel++) {
            o_ArrayListLabels.add(null);
            o_ArrayListColumnFormats.add(null);
        }
        
        o_ArrayListLabels.set( intIndexName, DMXDevice.DMXDeviceTableModel.COLUMN_DEVICENAME);
        // Format codes are passed to Export_HTML unchanged: 2 for channels, start address and
        // wattage, 4 for the four control columns, and 0 for the rest.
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
            
            // View order is kept, so the table's sorting and filtering shape the export. Each view
            // row is mapped to its model row to find the sector.
            try {
                int intModelRow;
                
                // Find DMXDevice
                intModelRow = jTable_Device.convertRowIndexToModel(intRow);
                o_DMXDeviceInternalSector = DMXDevice.getTableModel().getDMXDeviceInternalSector(intModelRow);
                o_DMXDevice = o_DMXDeviceInternalSector.getDMXDevice();
            } catch (Exception e) {
                // Rows that do not resolve to a sector are left out.
                continue;
            }

            
            // Clear List
            o_ArrayList_DeviceElements.clear();
            
            // Create new ArrayList for one Row
            o_ArrayListLabels = new ArrayList<>(intLabelCount);
            for (int intLabel = 0; intLabel < intLabelCount; intLabel++) {
                o_ArrayListLabels.add(null);
            }
            
            long longFrameDuration_Device_Sum;
            longFrameDuration_Device_Sum = 0;
            

            // Devicename
            intInternalSectorCount = o_DMXDevice.getInternalSectorCount();
            // Devices with several sectors get a 1-based sector suffix. Example: sector index 1 of
            // "Bar" gives "Bar (DMX 2)".
            if (intInternalSectorCount > 1) {
                // with sectorindex
                stringDeviceName = o_DMXDevice.getName() + " (DMX " + (o_DMXDeviceInternalSector.getDMXDeviceSectorIndex() + 1) + ")";
            } else {
                // without sectorindex
                stringDeviceName = o_DMXDevice.getName();
            }
            o_ArrayListLabels.set( intIndexName, stringDeviceName);
            
            // Manufacturer
            o_ArrayListLabels.set( intIndexDMXDeviceManufacturer, o_DMXDevice.getManufacturerName());
            
            // DeviceType
            o_ArrayListLabels.set( intIndexDMXDeviceType, o_DMXDevice.getDeviceTypeName());

            // SectorChannelCount
            o_ArrayListLabels.set( intIndexDMXDeviceSectorChannelCount, String.valueOf(o_DMXDeviceInternalSector.getInternalChannelCount()));

            // Get DMX Universe
            DMXUniverse o_DMXUniverse;
            // Without a universe, the universe and start address cells stay empty.
            o_DMXUniverse = o_DMXDeviceInternalSector.getDMXUniverse();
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
            // The timeline must exist here, because it is the source of all consumption durations.
            o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
            LiveShowObjectInterface o_LiveShowObjectInterface;
            LiveShowDMXObject o_LiveShowDMXObject;
            int intDMXInterfacesCount;
            intDMXInterfacesCount = o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount();


            DMXControlComponent o_DMXControlComponent;
            DMXControlComponent.ControlType o_ControlType;
            DMXControlComponent.ControlDimensionType o_ControlDimensionType;


            // Only dimmer components and dimmer substitutes contribute duration rows.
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
                        // Sums, over all DMX objects in the timeline, the frames in which this
                        // device, component, control and dimension are consumed.
                        for (int intLiveShowInterface = 0; intLiveShowInterface < intDMXInterfacesCount; intLiveShowInterface++) {

                            o_LiveShowObjectInterface = o_LiveShowDMXVIP.getLiveShowObjectInterface(intLiveShowInterface);
                            if (o_LiveShowObjectInterface == null) {
                                continue;
                            }

                            if (o_LiveShowObjectInterface instanceof LiveShowDMXObject) {
                                o_LiveShowDMXObject = (LiveShowDMXObject) o_LiveShowObjectInterface;
                                longFrameDuration += o_LiveShowDMXObject.getFrameDuration_consumption(
                                        o_DMXDevice,
                                        o_DMXControlComponent,
                                        intControl,
                                        intDimension);
                            }
                        }


                        // Combinations never consumed produce no row and add nothing to the total.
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
                                // The control type is named only when the component has more than
                                // one control object.
                                o_ArrayListLabels.set( intIndexControl, o_ControlType.getName());
                            }
                            
                            // Dimension - ControlDimensionType - only if more than one Dimension is available
                            if (o_ControlType.getControlDimensionTypeCount() > 1) {
                                // The dimension is named only when the control type has more than
                                // one.
                                o_ArrayListLabels.set( intIndexDimension, o_ControlDimensionType.getName());
                            }
                            
                            // Duration           
                            // Create String with Duration
                            o_ArrayListLabels.set( intIndexDuration,
                                    LiveShowObject.getTimeStringFromMillis(
                                            (long) (longFrameDuration * LiveShowVIP.getFRAMETIME())));
                            
                            
                            // The device total stays in frames. Like each row, it becomes
                            // milliseconds as frames times LiveShowVIP.getFRAMETIME(), truncated
                            // to a whole number, before formatting.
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
            // Element 0 is the main row. It receives the total only when some consumption was
            // found; otherwise its duration stays empty.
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
            if (o_ArrayList_DeviceElements.size() > 1) {
            
                // Add remaining Data Rows - start from Index 1
                for (int intElement = 1; intElement < o_ArrayList_DeviceElements.size(); intElement++) {

                    // Control rows follow the main row in the order they were found.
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
        // Toggles the global invert flag and reapplies the current filter. With the All filter the
        // button is disabled, and filterDMXDevices resets the flag anyway.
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
        // Shows the device group frame.
        DMXDeviceGroupPanel.showFrame();
    }


    /**
     * jButton_DMXSceneFilter
     *
     * @param evt
     */
    private void jButton_DMXSceneFilterActionPerformed(ActionEvent evt) {
        // Switches the scene view to the device-based scene filter and brings it forward; the
        // scene view must already exist.
        LiveShowDMXSceneView.s_SelfReference.filterDMXScenes(DMXSceneFilter.s_DMXSceneFilterDevice);
        LiveShowDMXSceneView.toFront();
    }


    /**
     * jCheckBox_EnableGrid
     *
     * @param evt
     */
    private void jCheckBox_EnableGridActionPerformed(ActionEvent evt) {
        // Applies the checkbox state to the global grid switch.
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
            // The text is read as a decimal number, also with a leading 0; invalid text restores
            // the field through the refresh instead of keeping it.
            intGridWidth = Integer.parseInt(jTextField_GridWidth.getText());
            // setGridWidth clamps the parsed value: 0 becomes 1, and 500 becomes 100.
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
                // Enter applies the width the same way as leaving the field.
                intGridWidth = Integer.parseInt(jTextField_GridWidth.getText());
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
        // Zoom 1 around panel point 0,0. The queued scroll values come out negative, and the
        // scroll bars clamp them, so the view returns to the top left. At zoom 1 already, nothing
        // changes.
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
        // Zooms in by s_ZoomChangeFactor around the centre of the visible part of the area.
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
        // Zooms out by the same factor around the visible centre.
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
        // Adds an area with a fresh ID and an empty name; it becomes the selected tab.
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

        // The last remaining area is never removed.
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
        // Tab 1 is already the leftmost area position. Example: an area at tab 3 moves to tab 2.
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
        // The last tab cannot move right.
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
        // Replaces the shared clipboard with the selected views of this area and remembers the
        // area. The views stay where they are until a paste into another area moves them.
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
        // Moves the clipboard views from their source area into the selected one, and re-stamps
        // their devices with the target area ID. Exactly those devices are left selected, and the
        // clipboard is emptied afterwards. Norm positions are kept, so views keep their
        // coordinates in the new area.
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

        // removeDMXDeviceView below is the source area's own method. The clipboard keeps its views
        // until clear() after the loop.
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
            // Only the left button opens the area settings.
            return;
        }
        
        DMXDeviceArea o_DMXDeviceArea;
        o_DMXDeviceArea = getSelectedDMXDeviceArea();
        if (o_DMXDeviceArea == null) {
            return;
        }
        // The settings dialog is created on the first left press and then reused for every area.
        // initProject and closeProject hide it, and an area hides it on close when the dialog
        // shows that area.
        if (s_DeviceAreaSettings == null) {
            s_DeviceAreaSettings = new LiveShowDMXStageDeviceAreaSettings(null, false, s_SelfReference);
        }
        // The dialog shows the selected area at the screen position of the press.
        s_DeviceAreaSettings.showDMXDeviceArea(o_DMXDeviceArea, evt.getXOnScreen(), evt.getYOnScreen());
    }
    
    
    /**
     * jComboBox_DMXDeviceFilterMousePressed
     *
     * @param evt
     */
    private void jComboBox_DMXDeviceFilterMousePressed(MouseEvent evt) {
        // Only a left press counts as a mouse choice.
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

        // Moves an area tab and keeps m_DMXDeviceAreas in the same order, with tab positions equal
        // to list indexes plus one. Example: tabs [table, A, B, C], moving C from 3 to 2 removes
        // list index 2, inserts at 1 and gives [A, C, B]. Positions outside 1..tabCount-1 are
        // ignored.
        int intArrayIndex_Old;
        int intArrayIndex_New;

        // The area must be the one at list index p_OldTabPosition - 1, because removal is by
        // index.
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
        // Reinserting at the new index takes the title from the area's getName(); the tab is then
        // selected explicitly.
        jTabbedPane1.add(p_DMXDeviceArea, p_NewTabPosition);

        // Neue Tab selektieren
        jTabbedPane1.setSelectedIndex(p_NewTabPosition);
    }
    

  /**
   * One named stage area with its own zoom, background image placement and device views. It is
   * written and read through the Externalizable methods.
   *
   * Holds the device views of one stage area together with its zoom, selection, and optional
   * background image. Positions are kept in unzoomed norm units and multiplied by m_Zoom for
   * display.
   */
  public static class DMXDeviceArea extends JPanel implements Externalizable {

    /**
     * Version of one area record, written first by writeExternal; readExternal reads it and
     * ignores it.
     */
    public static final int SOFTWAREVERSION = 1;

    public static String DMXDEVICEAREA_DEFAULTNAME = "Area";

    /**
     * ID that addDMXDevice gives a newly created import area, so devices carrying it gather there.
     */
    public static final String DMXDEVICEAREA_IDIMPORT = "import";

    /**
     * Display name of that import area.
     */
    public static String DMXDEVICEAREA_NAMEIMPORT = "*Import";

    /**
     * Owning stage view, refreshed when the name or the selection count changes.
     */
    private LiveShowDMXStageView m_LiveShowDMXStageView;

    /**
     * GUID from LiveGUID by default; readExternal and setID replace it. Devices refer to their
     * area only through this string.
     */
    private String m_ID;

    private String m_Name;

    /**
     * Scale from norm units to pixels, where 1 shows norm size. setZoom keeps it within 0.25..8,
     * while readExternal restores the stored value as it is.
     */
    private double m_Zoom;

    /**
     * Optional background image drawn under the views; null draws nothing.
     */
    private BufferedImage m_Image;

    /**
     * Image position and size in norm units; the painter and calculateNewSize multiply them by
     * m_Zoom. The position starts at 0,0 and the size at 1 x 1.
     */
    private int m_Image_X;

    private int m_Image_Y;

    private int m_Image_Width;

    private int m_Image_Height;

    private ArrayList<DMXDeviceView> m_DMXDeviceViews;

    private ArrayList<DMXDeviceView> m_SelectedDMXDeviceViews;//muss sortiert sein wie gezeichnet wird, sodass der letzte Eintrag auch oben in der Selektions-Boxen angezeigt wird!

    private JScrollPane m_JScrollPane;

    /**
     * Panel with AbsoluteLayout inside the scroll pane. Device views are its children, and it
     * paints the background image.
     */
    private JPanel_DeviceViews m_JPanel_DeviceViews;

    /**
     * Last computed panel size, compared in calculateNewSize so that minimum and preferred sizes
     * are set only on change.
     */
    private Dimension m_JPanel_DeviceViews_Dimension;

    /**
     * Creates an empty area for the given stage view, with a new ID, an empty name and zoom 1.
     */
    public DMXDeviceArea(LiveShowDMXStageView p_LiveShowDMXStageView) {
      m_LiveShowDMXStageView = p_LiveShowDMXStageView;
      initMembers();
      initComponents();
    }

    private void initMembers() {
      m_ID = LiveGUID.getUID();
      m_Name = "";

      m_Image = null;
      m_Image_X = 0;
      m_Image_Y = 0;
      m_Image_Width = 1;
      m_Image_Height = 1;

      m_DMXDeviceViews = new ArrayList<>();
      m_SelectedDMXDeviceViews = new ArrayList<>();

      // The area's own drag state, declared further down, is set up here.
      m_ExternalMouseDeviceViews = new ArrayList<>();

      m_Zoom = 1;

      m_JPanel_DeviceViews_Dimension = new Dimension(0, 0);
    }

    /**
     * Puts the device panel into a scroll pane that fills the area, and attaches the
     * drag-selection and wheel-zoom listeners to the panel.
     */
    private void initComponents() {

      setLayout(new GridBagLayout());

      GridBagConstraints o_GridBagConstraints;

      o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.fill = GridBagConstraints.BOTH;
      o_GridBagConstraints.weightx = 1.0;
      o_GridBagConstraints.weighty = 1.0;
      m_JScrollPane = new JScrollPane();
      add(m_JScrollPane, o_GridBagConstraints);

      m_JPanel_DeviceViews = new JPanel_DeviceViews(this);
      m_JPanel_DeviceViews.setLayout(new AbsoluteLayout());
      m_JScrollPane.setViewportView(m_JPanel_DeviceViews);

      // A drag paints the selection over views. Each drag event collects the enabled views that
      // externalMouseEnter reports for the segment from the last point to the current one. The
      // first view hit in a drag fixes the mode: if it was selected, crossed views are deselected,
      // otherwise selected.
      MouseAdapter o_MouseAdapter = new MouseAdapter() {
        @Override
        public void mouseDragged(MouseEvent e) {

          // Devices crossed by the drag are selected or deselected, depending on the state of the first one hit
          m_ExternalMouseDeviceViews.clear();

          // The first event of a drag starts the segment at its own point.
          if (m_ExternalMouseLastX == null) {
            m_ExternalMouseLastX = e.getX();
            m_ExternalMouseLastY = e.getY();
          }

          DMXDeviceView o_DMXDeviceView;
          // The global view lock is held while this area's list is walked.
          synchronized (s_SyncDMXDeviceViews) {
            for (int intDMXDeviceView = 0; intDMXDeviceView < m_DMXDeviceViews.size(); intDMXDeviceView++) {
              o_DMXDeviceView = m_DMXDeviceViews.get(intDMXDeviceView);
              if (o_DMXDeviceView.isEnabled()) {
                if (o_DMXDeviceView.externalMouseEnter(m_ExternalMouseLastX, m_ExternalMouseLastY, e.getX(), e.getY())) {
                  if (m_ExternalMouseFirstView == null) {
                    m_ExternalMouseFirstView = o_DMXDeviceView;
                    m_ExternalMouseFirstWasSelected = o_DMXDeviceView.getSelected();
                  }
                  m_ExternalMouseDeviceViews.add(o_DMXDeviceView);
                }
              }
            }
          }

          // Until a view is hit, the drag changes nothing.
          if (m_ExternalMouseFirstView == null) {
            return;
          }

          for (int intDMXDeviceView = 0; intDMXDeviceView < m_ExternalMouseDeviceViews.size(); intDMXDeviceView++) {

            o_DMXDeviceView = m_ExternalMouseDeviceViews.get(intDMXDeviceView);

            if (!o_DMXDeviceView.isEnabled()) {
              m_LiveShowDMXStageView.removeSelectedDMXDevice(o_DMXDeviceView.getDMXDevice());
            } else if (m_ExternalMouseFirstWasSelected) {
              m_LiveShowDMXStageView.removeSelectedDMXDevice(o_DMXDeviceView.getDMXDevice());
            } else {
              m_LiveShowDMXStageView.addSelectedDMXDevice(o_DMXDeviceView.getDMXDevice());
            }

          }

          // The current point becomes the start of the next segment.
          m_ExternalMouseLastX = e.getX();
          m_ExternalMouseLastY = e.getY();

        }

        @Override
        public void mouseReleased(MouseEvent e) {

          // Releasing ends the drag: mode and segment are reset, and each view of this area
          // receives the release point.
          m_ExternalMouseFirstView = null;
          m_ExternalMouseLastX = null;
          m_ExternalMouseLastY = null;

          synchronized (s_SyncDMXDeviceViews) {
            for (int intDMXDeviceView = 0; intDMXDeviceView < m_DMXDeviceViews.size(); intDMXDeviceView++) {
              DMXDeviceView o_DMXDeviceView = m_DMXDeviceViews.get(intDMXDeviceView);
              o_DMXDeviceView.externalMouseReleased(e.getX(), e.getY());
            }
          }

        }
      };

      // Wheel up zooms in and wheel down zooms out by s_ZoomChangeFactor, keeping the point under
      // the pointer in place. getMousePosition is null when the pointer is outside the scroll
      // pane, and setZoom then centres instead.
      MouseWheelListener o_MouseWheelListener = new MouseWheelListener() {

        @Override
        public void mouseWheelMoved(MouseWheelEvent e) {

          Point positionScrollPane = m_JScrollPane.getMousePosition();

          if (e.getWheelRotation() < 0) {
            setZoom(m_Zoom * s_ZoomChangeFactor, e.getX(), e.getY(), positionScrollPane);
          } else if (e.getWheelRotation() > 0) {
            setZoom(m_Zoom / s_ZoomChangeFactor, e.getX(), e.getY(), positionScrollPane);
          }

        }
      };

      m_JPanel_DeviceViews.addMouseListener(o_MouseAdapter);
      m_JPanel_DeviceViews.addMouseMotionListener(o_MouseAdapter);
      m_JPanel_DeviceViews.addMouseWheelListener(o_MouseWheelListener);

    }

    /**
     * Close Screen.
     */
    public void close() {
      // Hides the shared settings dialog only when it currently shows this area.
      if ((s_DeviceAreaSettings != null) && (s_DeviceAreaSettings.getDMXDeviceArea() == this)) {
        s_DeviceAreaSettings.setVisible(false);
      }
    }

    /**
     * Views hit by the current drag event, cleared at the start of each event.
     */
    private ArrayList<DMXDeviceView> m_ExternalMouseDeviceViews;

    /**
     * First view hit in the current drag; null between drags.
     */
    private DMXDeviceView m_ExternalMouseFirstView;

    /**
     * Selection state of that first view when it was hit; it decides between selecting and
     * deselecting.
     */
    private boolean m_ExternalMouseFirstWasSelected;

    /**
     * End point of the previous drag event in panel coordinates; null between drags.
     */
    private Integer m_ExternalMouseLastX;

    private Integer m_ExternalMouseLastY;

    /**
     * Writes one area record: version, ID, name, zoom, image x, y, width and height, then the
     * image through ImagesTools. readExternal reads the fields in the same order, and the device
     * views are not part of the record. writeUTF throws UTFDataFormatException for text over 65535
     * encoded bytes, so a name that long fails the save.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

      if (out == null) {
        return;
      }

      out.writeInt(SOFTWAREVERSION);

      out.writeUTF(m_ID);
      out.writeUTF(m_Name);
      out.writeDouble(m_Zoom);

      out.writeInt(m_Image_X);
      out.writeInt(m_Image_Y);
      out.writeInt(m_Image_Width);
      out.writeInt(m_Image_Height);

      ImagesTools.writeImage(out, m_Image);

    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

      if (in == null) {
        return;
      }

      // Skips the record version.
      in.readInt();

      m_ID = in.readUTF();
      m_Name = in.readUTF();
      m_Zoom = in.readDouble();

      m_Image_X = in.readInt();
      m_Image_Y = in.readInt();
      m_Image_Width = in.readInt();
      m_Image_Height = in.readInt();

      m_Image = ImagesTools.readBufferedImage(in);

    }

    public String getID() {
      return m_ID;
    }

    /**
     * A null ID is ignored and the current ID kept.
     */
    public void setID(String p_ID) {
      if (p_ID == null) {
        return;
      }
      m_ID = p_ID;
    }

    /**
     * Null counts as an empty name, and an unchanged name returns without a refresh. Any change
     * refreshes the stage view, so the tab title follows.
     */
    @Override
    public void setName(String p_Name) {
      if (p_Name == null) {
        p_Name = "";
      }
      if (p_Name.equals(m_Name)) {
        return;
      }
      m_Name = p_Name;
      if (m_LiveShowDMXStageView != null) {
        m_LiveShowDMXStageView.refreshUI();
      }
    }

    @Override
    public String getName() {
      return m_Name;
    }

    /**
     * A null image removes the background. The panel size is recalculated because the image can
     * extend it.
     */
    public void setBackgroundImage(BufferedImage p_Image) {
      m_Image = p_Image;
      calculateNewSize();
      m_JPanel_DeviceViews.repaint();
    }

    public BufferedImage getBackgroundImage() {
      return m_Image;
    }

    /**
     * Setting the same position again does nothing; any change resizes and repaints the panel.
     */
    public void setImage_Position(int p_Position_X, int p_Position_Y) {

      if ((m_Image_X == p_Position_X) && (m_Image_Y == p_Position_Y)) {
        return;
      }

      m_Image_X = p_Position_X;
      m_Image_Y = p_Position_Y;

      calculateNewSize();
      m_JPanel_DeviceViews.repaint();
    }

    public void setImage_X(int p_Position_X) {
      setImage_Position(p_Position_X, m_Image_Y);
    }

    public int getImage_X() {
      return m_Image_X;
    }

    public void setImage_Y(int p_Position_Y) {
      setImage_Position(m_Image_X, p_Position_Y);
    }

    public int getImage_Y() {
      return m_Image_Y;
    }

    /**
     * Same as the position setter, for the drawn image size in norm units.
     */
    public void setImage_Size(int p_Width, int p_Height) {

      if ((m_Image_Width == p_Width) && (m_Image_Height == p_Height)) {
        return;
      }

      m_Image_Width = p_Width;
      m_Image_Height = p_Height;

      calculateNewSize();
      m_JPanel_DeviceViews.repaint();
    }

    public void setImage_Width(int p_Width) {
      setImage_Size(p_Width, m_Image_Height);
    }

    public int getImage_Width() {
      return m_Image_Width;
    }

    public void setImage_Height(int p_Height) {
      setImage_Size(m_Image_Width, p_Height);
    }

    public int getImage_Height() {
      return m_Image_Height;
    }

    @Override
    public String getToolTipText() {
      return TOOLTIP_TAB_DEVICES;
    }

    /**
     * Selected icon while at least one view of this area is selected; refreshUI puts it on the
     * tab.
     */
    public ImageIcon getIcon() {
      if (m_SelectedDMXDeviceViews.size() > 0) {
        return s_Icon_DMX_Selected;
      }
      return s_Icon_DMX;
    }


        /**
         * Device panel that paints the area's background image, scaled by the area zoom, before
         * Swing paints the device views on top. Example: an image at 10,20 sized 400 x 300 at zoom
         * 1.5 is drawn at 15,30 with 600 x 450 pixels.
         */
        private static class JPanel_DeviceViews extends JPanel
        { 
            DMXDeviceArea m_DMXDeviceArea;

            public JPanel_DeviceViews(DMXDeviceArea p_DMXDeviceArea)
            {
                super();
                m_DMXDeviceArea = p_DMXDeviceArea;
            }

            @Override
            public void paintComponent(Graphics p_Graphics)
            {
                if (p_Graphics == null) return;

                // The default painting runs first, so the image is drawn over the plain
                // background.
                super.paintComponent(p_Graphics);

                BufferedImage o_BufferedImage = null;
                if (m_DMXDeviceArea != null)
                {
                    o_BufferedImage = m_DMXDeviceArea.getBackgroundImage();
                }
                if (o_BufferedImage == null) return;
                Graphics2D o_Graphics2D = (Graphics2D)p_Graphics;

                double doubleZoom = m_DMXDeviceArea.getZoom();
                // Casting truncates, so 10.7 pixels become 10.
                int intX = (int)(m_DMXDeviceArea.getImage_X() * doubleZoom);
                int intY = (int)(m_DMXDeviceArea.getImage_Y() * doubleZoom);
                int intWidth = (int)(m_DMXDeviceArea.getImage_Width() * doubleZoom);
                int intHeight = (int)(m_DMXDeviceArea.getImage_Height() * doubleZoom);
                o_Graphics2D.drawImage(o_BufferedImage, intX, intY, intWidth, intHeight, null);
            }
        }  
        
        /**
         * Adds a view once; a view already present returns true without changes. The zoom is set
         * before the view joins the panel with its absolute constraints, and the panel size is
         * then recalculated.
         */
        public boolean addDMXDeviceView(DMXDeviceView p_DMXDeviceView)
        {
            if (p_DMXDeviceView == null) return false;
            if (m_DMXDeviceViews.contains(p_DMXDeviceView)) return true;
            
            p_DMXDeviceView.setZoom(m_Zoom);
            m_JPanel_DeviceViews.add(p_DMXDeviceView, p_DMXDeviceView.getAbsoluteConstraints());
            m_DMXDeviceViews.add(p_DMXDeviceView);
            p_DMXDeviceView.setVisible(true);

            calculateNewSize();

            return true;
        }

        /**
         * Adds a view at a slot next to the visible left edge. Slot width is the next grid
         * multiple above the norm width, or the width plus one without grid. Example: grid 5 and
         * width 48 give 50, so index 2 lies 100 norm units right of the edge. At zoom 2, scrolled
         * 200 px, that edge is norm 100, giving x 200.
         */
        public boolean addDMXDeviceView(DMXDeviceView p_DMXDeviceView, int p_Index)
        {
            if (p_DMXDeviceView == null) return false;
            p_DMXDeviceView.setZoom(m_Zoom);
            if (m_DMXDeviceViews.contains(p_DMXDeviceView)) return true;
            
            m_JPanel_DeviceViews.add(p_DMXDeviceView, p_DMXDeviceView.getAbsoluteConstraints());
            m_DMXDeviceViews.add(p_DMXDeviceView);
            p_DMXDeviceView.setVisible(true);
            
            calculateNewSize();
            
            int intWidth;
            if (s_GridEnabled && s_GridWidth > 0)
            {                
               intWidth = (p_DMXDeviceView.getNormWidth() / s_GridWidth +1) * s_GridWidth;
            }
            else
            {
                intWidth = p_DMXDeviceView.getNormWidth()+1;
            }
            // The panel's x is negative when scrolled, so -x/zoom is the visible left edge in norm
            // units; y uses the visible top edge the same way.
            p_DMXDeviceView.setNormPosition((int)(-m_JPanel_DeviceViews.getX()/m_Zoom + p_Index *intWidth), (int)(-m_JPanel_DeviceViews.getY()/m_Zoom));
            p_DMXDeviceView.refreshPosition();
            
            return true;
        }

        /**
         * Removes a view that belongs to this area: deselects it here, hides it, takes it off the
         * panel and recalculates the size. Returns false for null or a view of another area.
         */
        public boolean removeDMXDeviceView(DMXDeviceView p_DMXDeviceView)
        {
            if (p_DMXDeviceView == null) return false;
            if (!m_DMXDeviceViews.contains(p_DMXDeviceView)) return false;

            removeSelectedDMXDeviceView(p_DMXDeviceView);
            p_DMXDeviceView.setVisible(false);
            m_JPanel_DeviceViews.remove(p_DMXDeviceView);
            m_DMXDeviceViews.remove(p_DMXDeviceView);      

            calculateNewSize();
            
            return true;
        }

        public int getDMXDeviceViewCount()
        {
            return m_DMXDeviceViews.size();
        }

        /**
         * Adds a view to this area's selected list once and moves it to z-order 0, so it paints
         * above the others. The stage view refreshes only when the count goes from 0 to 1, which
         * switches the tab icon.
         */
        public void addSelectedDMXDeviceView(DMXDeviceView p_DMXDeviceView)
        {
            if (m_SelectedDMXDeviceViews.contains(p_DMXDeviceView)) return;

            int intOldCount = m_SelectedDMXDeviceViews.size();
            m_SelectedDMXDeviceViews.add(p_DMXDeviceView);
            m_JPanel_DeviceViews.setComponentZOrder(p_DMXDeviceView, 0);
            if (intOldCount == 0 && m_SelectedDMXDeviceViews.size() > 0)
            {
                m_LiveShowDMXStageView.refreshUI();
            }
        }

        /**
         * Refreshes only when the last selected view is removed, the change that switches the tab
         * icon back.
         */
        public void removeSelectedDMXDeviceView(DMXDeviceView p_DMXDeviceView)
        {
            if (!m_SelectedDMXDeviceViews.contains(p_DMXDeviceView)) return;

            int intOldCount = m_SelectedDMXDeviceViews.size();
            m_SelectedDMXDeviceViews.remove(p_DMXDeviceView);
            if (m_SelectedDMXDeviceViews.size() == 0 && intOldCount > 0)
            {
                m_LiveShowDMXStageView.refreshUI();
            }
        }

        public int getSelectedDMXDeviceViewCount()
        {
            return m_SelectedDMXDeviceViews.size();
        }

        /**
         * Null for an index outside the selected list.
         */
        public DMXDeviceView getSelectedDMXDeviceView(int p_Index)
        {
            if (p_Index < 0) return null;
            if (p_Index >= m_SelectedDMXDeviceViews.size()) return null;
            return m_SelectedDMXDeviceViews.get(p_Index);
        }

        public void revalidatePanel()
        {            
            m_JPanel_DeviceViews.revalidate();
        }

        public double getZoom()
        {
            return m_Zoom;
        }

        /**
         * Sets the zoom and scrolls so that the norm point under p_MouseView stays at the same
         * place in the scroll pane. Negative zoom becomes 1; values below 0.25 or above 8, and the
         * current value, are ignored. Example: zoom 1 to 1.2, with the pointer at panel x 500 and
         * scroll pane x 100. Norm x 500 becomes pixel 600, and the scroll value becomes 500.
         */
        public void setZoom(double p_Zoom, int p_MouseViewX, int p_MouseViewY, Point p_MousePositionScrollPane)
        {
            if (p_Zoom < 0)
            {
                p_Zoom = 1;
            }
            if (p_Zoom < 0.25)
            {
                return;
            }
            if (p_Zoom > 8)
            {
                return;
            }
            if (p_Zoom == m_Zoom)
            {
                return;
            }

            // Norm point under the pointer, taken with the old zoom.
            double doubleNormMouseX = p_MouseViewX / m_Zoom;
            double doubleNormMouseY = p_MouseViewY / m_Zoom;

            m_Zoom = p_Zoom;

            //Bound neu zeichnen lassen
            synchronized (s_SyncDMXDeviceViews)
            {
                // Each view rescales to the new zoom.
                for (int intView = 0; intView < m_DMXDeviceViews.size(); intView++)
                {
                    DMXDeviceView o_DMXDeviceView = m_DMXDeviceViews.get(intView);
                    if (o_DMXDeviceView != null)
                    {
                        o_DMXDeviceView.setZoom(m_Zoom);
                    }
                }
            }
            int intNewX = (int)(doubleNormMouseX * m_Zoom);
            int intNewY = (int)(doubleNormMouseY * m_Zoom);
            // The panel grows or shrinks before the new scroll values are queued.
            calculateNewSize();

            // The scroll values are set in a later event-queue task, and the scroll bar models
            // clamp values outside their range. Without a pointer position, the target point is
            // centred in the scroll pane.
            EventQueueHandler.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    if (p_MousePositionScrollPane != null)
                    {
                        m_JScrollPane.getHorizontalScrollBar().setValue(intNewX  - p_MousePositionScrollPane.x);
                        m_JScrollPane.getVerticalScrollBar().setValue(intNewY - p_MousePositionScrollPane.y);
                    }
                    else
                    {
                        m_JScrollPane.getHorizontalScrollBar().setValue(intNewX - m_JScrollPane.getWidth() / 2);
                        m_JScrollPane.getVerticalScrollBar().setValue(intNewY - m_JScrollPane.getHeight() / 2);
                    }
                }
            });
        }

        /**
         * Back to zoom 1 around panel point 0,0, which ends scrolled to the top left.
         */
        public void zoomNull()
        {
            setZoom(1, 0, 0, null);
        }

        /**
         * Visible centre in panel coordinates: the negated panel x offset plus half the scroll
         * pane width.
         */
        public void zoomPlus()
        {
            setZoom(m_Zoom * s_ZoomChangeFactor, -m_JPanel_DeviceViews.getX() + m_JScrollPane.getWidth() / 2, -m_JPanel_DeviceViews.getY() + m_JScrollPane.getHeight() / 2, null);
        }

        public void zoomMinus()
        {
            setZoom(m_Zoom / s_ZoomChangeFactor, -m_JPanel_DeviceViews.getX() + m_JScrollPane.getWidth() / 2, -m_JPanel_DeviceViews.getY() + m_JScrollPane.getHeight() / 2, null);
        }

        /**
         * Moves the dragged view, or all selected views of this area when p_Selected is set.
         * p_Diff is the pixel offset since drag start; subtracting the distance already moved
         * gives what remains. Example: zoom 1, drag start x 100, view now at 130, diff 40 gives a
         * remaining 40 - 30 = 10.
         */
        public void movePosition_DMXDeviceViews(final DMXDeviceView p_Actor, boolean p_Selected, Point p_NormPosition_DragStart, int p_DiffX, int p_DiffY)
        {
            if (p_Actor == null) return;
            
            // Negative of the distance the actor has already moved since the drag started.
            int intOldNormPosX = p_NormPosition_DragStart.x - p_Actor.getNormPositionX();
            int intOldNormPosY = p_NormPosition_DragStart.y - p_Actor.getNormPositionY();
            
            double doubleNormDiffX = (p_DiffX/m_Zoom + intOldNormPosX);
            double doubleNormDiffY = (p_DiffY/m_Zoom + intOldNormPosY); 
            // With the grid, the remaining move snaps to a neighbouring grid line only once the
            // target passes it, and by at most one step per call. Example: grid 10, view at 30. A
            // remaining +7 gives 37, not past 40, so 0; a remaining +12 gives 42, so the move
            // becomes +10, to 40.
            if (s_GridEnabled && s_GridWidth > 0)
            {
                // Nearest grid line to the current x, with halves rounding up: x 34 with grid 10
                // gives 30, and x 35 gives 40.
                int intActualGrid = (int)((double)p_Actor.getNormPositionX() / s_GridWidth + 0.5) * s_GridWidth;
                if (doubleNormDiffX > 0)
                {
                    if (p_Actor.getNormPositionX() + doubleNormDiffX > intActualGrid + s_GridWidth)
                    {
                        doubleNormDiffX = (intActualGrid + s_GridWidth) - p_Actor.getNormPositionX();
                    }
                    else
                    {
                        doubleNormDiffX = 0;
                    }
                }
                else
                {
                    if (p_Actor.getNormPositionX() + doubleNormDiffX < intActualGrid - s_GridWidth)
                    {
                        doubleNormDiffX = (intActualGrid - s_GridWidth) - p_Actor.getNormPositionX();
                    }
                    else
                    {
                        doubleNormDiffX = 0;
                    }
                }
                
                // The same snapping for y.
                intActualGrid = (int)((double)p_Actor.getNormPositionY() / s_GridWidth + 0.5) * s_GridWidth;
                if (doubleNormDiffY > 0)
                {
                    if (p_Actor.getNormPositionY() + doubleNormDiffY > intActualGrid + s_GridWidth)
                    {
                        doubleNormDiffY = (intActualGrid + s_GridWidth) - p_Actor.getNormPositionY();
                    }
                    else
                    {
                        doubleNormDiffY = 0;
                    }
                }
                else
                {
                    if (p_Actor.getNormPositionY() + doubleNormDiffY < intActualGrid - s_GridWidth)
                    {
                        doubleNormDiffY = (intActualGrid - s_GridWidth) - p_Actor.getNormPositionY();
                    }
                    else
                    {
                        doubleNormDiffY = 0;
                    }
                }                
            }
            

            synchronized (s_SyncDMXDeviceViews)
            {
                // For a group move, the offset is first reduced until no selected view would go
                // below 0. Example: views at x 5 and 50 with offset -20 get -5, so the group keeps
                // its layout.
                if (p_Selected)
                {
                    for (int intDMXDeviceView = 0; intDMXDeviceView < m_DMXDeviceViews.size(); intDMXDeviceView++)
                    {
                        DMXDeviceView o_DMXDeviceView = m_DMXDeviceViews.get(intDMXDeviceView);
                        if (o_DMXDeviceView.getSelected())
                        {
                            if (o_DMXDeviceView.getNormPositionX() + doubleNormDiffX < 0)
                            {
                                doubleNormDiffX = - o_DMXDeviceView.getNormPositionX();                                
                            }
                            if (o_DMXDeviceView.getNormPositionY() + doubleNormDiffY < 0)
                            {
                                doubleNormDiffY = - o_DMXDeviceView.getNormPositionY();                                
                            }
                        }
                    }
                    for (int intDMXDeviceView = 0; intDMXDeviceView < m_DMXDeviceViews.size(); intDMXDeviceView++)
                    {
                        DMXDeviceView o_DMXDeviceView = m_DMXDeviceViews.get(intDMXDeviceView);
                        if (o_DMXDeviceView.getSelected())
                        {
                            // Casting to int truncates toward zero.
                            o_DMXDeviceView.setNormPosition((int)(o_DMXDeviceView.getNormPositionX() + doubleNormDiffX), (int)(o_DMXDeviceView.getNormPositionY() + doubleNormDiffY));
                            o_DMXDeviceView.refreshPosition();
                        }
                    }
                }
                else
                {
                    p_Actor.setNormPosition((int)(p_Actor.getNormPositionX() + doubleNormDiffX), (int)(p_Actor.getNormPositionY() + doubleNormDiffY));
                    p_Actor.refreshPosition();
                }
            }

            // Resizes after moving, since views may now reach beyond the old panel size.
            calculateNewSize();

            // Scrolls as little as needed to keep the dragged view in sight, checking left, right,
            // top and bottom in turn.
            EventQueueHandler.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    if (p_Actor.getNormPositionX() * m_Zoom < m_JScrollPane.getHorizontalScrollBar().getValue())
                    {
                        m_JScrollPane.getHorizontalScrollBar().setValue((int) (p_Actor.getNormPositionX() * m_Zoom));
                    }
                    if ((p_Actor.getNormPositionX() + p_Actor.getNormWidth()) * m_Zoom > m_JScrollPane.getHorizontalScrollBar().getValue() + m_JScrollPane.getWidth())
                    {
                        m_JScrollPane.getHorizontalScrollBar().setValue((int) ((p_Actor.getNormPositionX() + p_Actor.getNormWidth()) * m_Zoom - m_JScrollPane.getWidth()));
                    }
                    if (p_Actor.getNormPositionY() * m_Zoom < m_JScrollPane.getVerticalScrollBar().getValue())
                    {
                        m_JScrollPane.getVerticalScrollBar().setValue((int) (p_Actor.getNormPositionY() * m_Zoom));
                    }
                    if ((p_Actor.getNormPositionY() + p_Actor.getNormHeight()) * m_Zoom > m_JScrollPane.getVerticalScrollBar().getValue() + m_JScrollPane.getHeight())
                    {
                        m_JScrollPane.getVerticalScrollBar().setValue((int) ((p_Actor.getNormPositionY() + p_Actor.getNormHeight()) * m_Zoom - m_JScrollPane.getHeight()));
                    }
                }
            });

        }
               
        /**
         * Sizes the device panel to the largest right and bottom edges of all view constraints
         * and, with an image, of the image scaled by zoom. Minimum and preferred sizes change only
         * when the result differs. Example: views reaching 800 x 400 plus a 500 x 500 image at 0,0
         * at zoom 2 give 1000 x 1000.
         */
        public void calculateNewSize()
        {
            int intNewWidth = 0;
            int intNewHeight = 0;
            for (int intDMXDeviceView = 0; intDMXDeviceView < m_DMXDeviceViews.size(); intDMXDeviceView++)
            {
                DMXDeviceView o_DMXDeviceView = m_DMXDeviceViews.get(intDMXDeviceView);
                if (o_DMXDeviceView == null) continue;
                AbsoluteConstraints o_AbsoluteConstraints = o_DMXDeviceView.getAbsoluteConstraints();
                if (o_AbsoluteConstraints == null) continue;
                
                int intRight = o_AbsoluteConstraints.getX() + o_AbsoluteConstraints.getWidth();
                if (intRight > intNewWidth)
                {
                    intNewWidth = intRight;
                }
                int intBottom = o_AbsoluteConstraints.getY() + o_AbsoluteConstraints.getHeight();
                if (intBottom > intNewHeight)
                {
                    intNewHeight = intBottom;
                }
            }
            if (m_Image != null)
            {
                // The image is drawn at its position, so it reaches to position plus size.
                int intRight = (int)((m_Image_X + m_Image_Width) * m_Zoom);
                if (intRight > intNewWidth)
                {
                    intNewWidth = intRight;
                }
                int intBottom = (int)((m_Image_Y + m_Image_Height) * m_Zoom);
                if (intBottom > intNewHeight)
                {
                    intNewHeight = intBottom;
                }
            }

            if (intNewWidth != m_JPanel_DeviceViews_Dimension.getWidth() || intNewHeight != m_JPanel_DeviceViews_Dimension.getHeight())
            {
                m_JPanel_DeviceViews_Dimension.setSize(intNewWidth, intNewHeight);
                setNewSize();
            }
            // Layout and repaint are requested on every call, including when the size is
            // unchanged.
            m_JPanel_DeviceViews.revalidate();
            m_JPanel_DeviceViews.repaint();

        }
        
        /**
         * Minimum and preferred size get the same dimension, so the scroll pane's range follows
         * the computed size.
         */
        private void setNewSize()
        {
            m_JPanel_DeviceViews.setMinimumSize(m_JPanel_DeviceViews_Dimension);
            m_JPanel_DeviceViews.setPreferredSize(m_JPanel_DeviceViews_Dimension);
        }
        
        /**
         * Holds cut views and the area they came from until a paste or a new cut. The outer class
         * keeps one static instance shared by all areas, and eventDMXDeviceClosed removes closed
         * devices from it.
         */
        public static class DMXDeviceAreaClipboard
        {
            private DMXDeviceArea m_DMXDeviceArea;
            private ArrayList<DMXDeviceView> m_DMXDeviceViews;

            /**
             * Package-private; the outer class creates the shared instance.
             */
            DMXDeviceAreaClipboard()
            {
                initMembers();
            }

            private void initMembers()
            {
                m_DMXDeviceArea = null;
                m_DMXDeviceViews = new ArrayList<>();
            }
            
            public void close()
            {
                clear();
            }
            
            /**
             * Empties the views and forgets the source area, which disables paste on the next
             * refresh.
             */
            public void clear()
            {
                clearDMXDeviceViews();
                m_DMXDeviceArea = null;
            }
            
            public void setDMXDeviceArea(DMXDeviceArea p_DMXDeviceArea)
            {
                m_DMXDeviceArea = p_DMXDeviceArea;
            }
            
            public DMXDeviceArea getDMXDeviceArea()
            {
                return m_DMXDeviceArea;
            }

            private void clearDMXDeviceViews()
            {
                m_DMXDeviceViews.clear();
            }

            /**
             * Ignores null and views already present.
             */
            public void addDMXDeviceView(DMXDeviceView p_DMXDeviceView)
            {
                if (p_DMXDeviceView == null) return;

                if (m_DMXDeviceViews.contains(p_DMXDeviceView)) return;
                m_DMXDeviceViews.add(p_DMXDeviceView);
            }

            /**
             * Removing the last view also forgets the source area.
             */
            public void removeDMXDeviceView(DMXDeviceView p_DMXDeviceView)
            {
                if (p_DMXDeviceView == null) return;
                
                m_DMXDeviceViews.remove(p_DMXDeviceView);
                if (m_DMXDeviceViews.size() <= 0)
                {
                    m_DMXDeviceArea = null;
                }
            }

            public int getDMXDeviceViewCount()
            {
                return m_DMXDeviceViews.size();
            }

            public DMXDeviceView getDMXDeviceView(int p_Index)
            {
                if (p_Index < 0) return null;
                if (p_Index >= m_DMXDeviceViews.size()) return null;
                return m_DMXDeviceViews.get(p_Index);
            }
        }        
  }


  /**
   * Any search text change refilters through filterDMXDevices(String).
   */
  private void jTextField_FindFilter_DocumentChanged() {
    filterDMXDevices(jTextField_FindFilter.getText());
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {

    if (evt.getSource() instanceof DMXDevice) {
      if (DMXDevice.PROPERTY_DMXDEVICEUNIVERSE.equals(evt.getPropertyName())) {
      }
    }

  }

  /**
   * Add LiveShowDMXStageViewListener.
   *
   * @param p_LiveShowDMXStageViewListener LiveShowDMXStageViewListener
   */
  public static void addLiveShowStageViewListener(LiveShowDMXStageViewListener p_LiveShowDMXStageViewListener) {

    // Registers a listener once; null and repeats are ignored. A view must have been constructed
    // first, because the listener list is created in the view's initMembers.
    if (p_LiveShowDMXStageViewListener == null) {
      return;
    }

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.contains(p_LiveShowDMXStageViewListener)) {
        return;
      }
      s_StageViewListeners.add(p_LiveShowDMXStageViewListener);
    }

  }

  /**
   * Remove LiveShowDMXStageViewListener.
   *
   * @param p_LiveShowDMXStageViewListener LiveShowDMXStageViewListener
   */
  public static void removeLiveShowStageViewListener(LiveShowDMXStageViewListener p_LiveShowDMXStageViewListener) {

    // Unregisters a listener, ignoring null. Like adding, it needs the list that a view creates.
    if (p_LiveShowDMXStageViewListener == null) {
      return;
    }

    synchronized (s_SyncStageViewListener) {
      s_StageViewListeners.remove(p_LiveShowDMXStageViewListener);
    }

  }

  /**
   * Tells every listener about a new device view. The list is copied under the lock, and the
   * callbacks run outside it. With no listeners or a null view, nothing happens.
   */
  public static void notifyDMXDeviceViewAdded(DMXDeviceView p_DMXDeviceView) {

    if (p_DMXDeviceView == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXDeviceViewAdded(p_DMXDeviceView);
      }
    }

  }

  /**
   * Same copy-then-call pattern, for a removed view.
   */
  public static void notifyDMXDeviceViewRemoved(DMXDeviceView p_DMXDeviceView) {
    if (p_DMXDeviceView == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXDeviceViewRemoved(p_DMXDeviceView);
      }
    }
  }

  /**
   * Reports selection changes. The _Internal selection methods call it only when the selection
   * really changed.
   */
  public static void notifyDMXDeviceViewSelected(DMXDeviceView p_DMXDeviceView, boolean p_Selected) {

    if (p_DMXDeviceView == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXDeviceViewSelected(p_DMXDeviceView, p_Selected);
      }
    }

  }

  /**
   * Reports a changed device view to all listeners, using the same snapshot of the listener list.
   */
  public static void notifyDMXDeviceViewChanged(DMXDeviceView p_DMXDeviceView) {

    if (p_DMXDeviceView == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXDeviceViewChanged(p_DMXDeviceView);
      }
    }

  }

  /**
   * Reports an added control component; p_Index reaches listeners as their second argument.
   */
  public static void notifyDMXControlComponentAdded(DMXControlComponent p_DMXControlComponent, int p_Index) {
    if (p_DMXControlComponent == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXControlComponentAdded(p_DMXControlComponent, p_Index);
      }
    }

  }

  /**
   * Same for a removed control component.
   */
  public static void notifyDMXControlComponentRemoved(DMXControlComponent p_DMXControlComponent, int p_Index) {
    if (p_DMXControlComponent == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXControlComponentRemoved(p_DMXControlComponent, p_Index);
      }
    }

  }

  /**
   * Reports a visibility change of a control component, together with its index.
   */
  public static void notifyDMXControlComponentVisible(DMXControlComponent p_DMXControlComponent, int p_Index, boolean p_Visible) {
    if (p_DMXControlComponent == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXControlComponentVisible(p_DMXControlComponent, p_Index, p_Visible);
      }
    }

  }

  /**
   * No null check is needed, as the argument is an int; an empty listener list returns early.
   */
  public static void notifyControlGroupsChangeType(int p_ControlGroupsChangeType) {

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventControlGroupsChangeType(p_ControlGroupsChangeType);
      }
    }

  }


    
    /**
     * Callbacks for stage view listeners. This class has notify methods for the view, control
     * component and control group callbacks, and none for the group and universe callbacks.
     */
    public interface LiveShowDMXStageViewListener
    {        
        void eventDMXDeviceGroupAdded(DMXDeviceGroup p_DMXDeviceGroup);
        void eventDMXDeviceGroupRemoved(DMXDeviceGroup p_DMXDeviceGroup);
        void eventDMXDeviceGroupChanged(DMXDeviceGroup p_DMXDeviceGroup);

        void eventDMXUniverseAdded(DMXUniverse p_DMXUniverse);
        void eventDMXUniverseRemoved(DMXUniverse p_DMXUniverse);
        void eventDMXUniverseChanged(DMXUniverse p_DMXUniverse);

        void eventDMXDeviceViewAdded(DMXDeviceView p_DMXDeviceView);
        void eventDMXDeviceViewRemoved(DMXDeviceView p_DMXDeviceView);
        void eventDMXDeviceViewChanged(DMXDeviceView p_DMXDeviceView);
        void eventDMXDeviceViewSelected(DMXDeviceView p_DMXDeviceView, boolean p_Selected);

        void eventDMXControlComponentAdded(DMXControlComponent p_DMXControlComponent, int p_UniverseNumber);
        void eventDMXControlComponentRemoved(DMXControlComponent p_DMXControlComponent, int p_UniverseNumber);
        void eventDMXControlComponentVisible(DMXControlComponent p_DMXControlComponent, int p_UniverseNumber, boolean p_Visible);

        void eventControlGroupsChangeType(int p_Type);
    }
}
