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

public class LiveShowDMXStageView
				extends JPanel
				implements LiveShowVIPListener, ListSelectionListener, PropertyChangeListener
{
	/** Version of the file format, written at the start of the saved stage view file **/
	public static final int					SOFTWAREVERSION					= 1;
	
	/** Suffix der Datei **/
	public static final String				FILESUFFIX						= ".lst";
	
	
	/**
	 * Zoom in and out steps multiply or divide the scale by this factor, for example 1.0 becomes
	 * 1.2 and then 1.44.
	 */
	public static final double				s_ZoomChangeFactor				= 1.2;
	// -----------------------------------------------------------------------------------
	// Text of Element and Tabs
	// -----------------------------------------------------------------------------------
	public static final ImageIcon			s_Icon_Table					= new ImageIcon( LiveShowDMXStageView.class.getResource( "/IconsPackage/Table_16.png" ) ); //16
	public static final ImageIcon			s_Icon_DMX						= new ImageIcon( LiveShowDMXStageView.class.getResource( "/IconsPackage/DMX_16.png" ) ); //16
	public static final ImageIcon			s_Icon_DMX_Selected				= new ImageIcon( LiveShowDMXStageView.class.getResource( "/IconsPackage/DMX_16_Selected.png" ) ); //16
	
	@LiveLanguageString
	public static String					TOOLTIP_TAB_DEVICES				= "Device View";
	@LiveLanguageString
	public static String					TOOLTIP_TAB_TABLE0				= "Table View";
	@LiveLanguageString
	public static String					DELETE_SELECTEDDEVICES									= "<html>Deleting of devices cannot be reversed.<br>Do you really want to delete the selected devices?</html>";
	@LiveLanguageString
	public static String					DELETE_SELECTEDDEVICES_SEVERALDEVICEAREAS				= "<html>Deleting of devices cannot be reversed.<br>Do you really want to delete the selected devices?</html>";
	@LiveLanguageString
	public static String					DELETESELECTEDDEVICSES_TITEL							= "Delete selected devices";											
	
	
	
	@LiveLanguageString
	public static String					XLS_COLUMNNAME_DMXCONTROL			= "DMXControl";
	@LiveLanguageString
	public static String					XLS_COLUMNNAME_CONTROL				= "Control";
	@LiveLanguageString
	public static String					XLS_COLUMNNAME_DIMENSION			= "Dimension";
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
	 */
	private static final Object						s_SyncDMXDeviceViews			= new Object( );
	
	
	
	// Border Button normal
	public static Border s_BorderButtonNormal			= new EmptyBorder(1,1,1,1);
	public static Border s_BorderFilterActive			= new LineBorder(Color.GREEN,1);
	public static Border s_BorderFilterActiveInverted	= new LineBorder(Color.RED,1);
	
	
	/**
	 * Upper limit for the grid width entered by the user; s_GridWidth is its current value in the
	 * same unit.
	 */
	public static int						GRID_MAXWIDTH					= 100; 
	public static int						s_GridWidth						= 5;
	public static boolean					s_GridEnabled					= true;
	
	public static DMXDeviceArea.DMXDeviceAreaClipboard	s_DMXDeviceAreaClipboard		= new DMXDeviceArea.DMXDeviceAreaClipboard( );
	
	
	
	
	// -----------------------------------------------------------------------------------
	// Project - Management (Loading, Saving...)
	// -----------------------------------------------------------------------------------
	public static boolean loadDMXStageView( LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription )
	{
		String											stringFileName;
		
		if ( p_LiveShowProjectDescription == null )
			return false;
		// Loading fills the single current view, so without one there is nothing to load into and
		// false is returned.
		if ( s_SelfReference == null )
			return false;
		stringFileName = p_LiveShowProjectDescription.getProjectPathName( ) + FILESUFFIX;
		
		// A null import description throws here; the null check on the project description is
		// already satisfied by the early return above. When no new project is being loaded the
		// file is not read and true is returned.
		if ( p_LiveShowProjectDescription != null && p_LiveShow_ImportDescription.getLoadNewProject( )==false )
		{
			return true;
		} else
		{
			return loadDMXDeviceAreas( stringFileName );
		}
	}
	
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
			// A missing file is not an error: the view starts a fresh project and loading reports
			// success.
			if ( o_File.exists( ) == false )
			{
				s_SelfReference.initProject( );
				return true;
			}
			o_FileInputStream = new FileInputStream( o_File );
			o_ObjectInput = new ObjectInputStream( o_FileInputStream );
			// The version number is read only to advance the stream and is not checked, so a file
			// with any version is read with the current area layout.
			o_ObjectInput.readInt( ); // Version
			// The area count is written before the areas, so this loop reads exactly that many; a
			// changed count or order in saveDMXStageView breaks loading of every saved file.
			intDMXDeviceAreaCount = o_ObjectInput.readInt( );
			for ( int intArea = 0; intArea < intDMXDeviceAreaCount; intArea++ )
			{
				// Each area is built against the current view before it reads its own fields, and
				// it is added only after readExternal returns, so an area that fails to read is
				// never added.
				o_DMXDeviceArea = new DMXDeviceArea( s_SelfReference );
				o_DMXDeviceArea.readExternal( o_ObjectInput );
				s_SelfReference.addDMXDeviceArea( o_DMXDeviceArea );
			}
			// A file holding zero areas is treated like a missing file and gets a fresh project.
			if ( intDMXDeviceAreaCount <= 0 )
				s_SelfReference.initProject( );
			// After a successful load the second tab is shown; this assumes the tabbed pane has at
			// least two tabs.
			s_SelfReference.jTabbedPane1.setSelectedIndex( 1 );
			o_ObjectInput.close( );
			o_FileInputStream.close( );
		} catch (Exception e)
		{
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
		// When the export says not to save, nothing is written and the call still counts as
		// success.
		if ( P_LiveShow_ExportDescription.getSaveProject( ) == false )
			return true;
		stringFileName = p_LiveShowProjectDescription.getProjectPathName( ) + FILESUFFIX;
		try
		{
			o_File = new File( stringFileName );
			// The old file is deleted before writing, so a failure after this point leaves no
			// previous stage file behind.
			if ( o_File.exists( ) == true )
			{
				try
				{
					o_File.delete( );
				} catch ( Exception e )
				{
				}
			}
			o_File.createNewFile( );
			o_FileOutputStream = new FileOutputStream( o_File );
			o_ObjectOutput = new ObjectOutputStream( o_FileOutputStream );
			// The order here (version, area count, then each area) is the file format that
			// loadDMXDeviceAreas expects.
			o_ObjectOutput.writeInt( SOFTWAREVERSION );
			// The count is taken again in the loop condition; areas added or removed while saving
			// would make the written count differ from the areas written.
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
	
	private LiveShowDMXVIP	m_LiveShowDMXVIP;

	// -----------------------------------------------------------------------------------
	// members for handling of devices
	// -----------------------------------------------------------------------------------
	private ArrayList<DMXDeviceArea>				m_DMXDeviceAreas				= new ArrayList<DMXDeviceArea>( );
	private ArrayList<DMXDevice>					m_SelectedDMXDevices;
	/**
	 * Static lock, so all views share it when touching their selected device lists.
	 */
	private static final Object						s_SyncSelectedDMXDevices		= new Object( );
	
	// -----------------------------------------------------------------------------------
	// Members for handling of filters
	// -----------------------------------------------------------------------------------
	private TableAndListModel.ListModelWrapper<DMXDeviceFilter>		m_DMXDeviceFilterListModelWrapper;
	private DMXDeviceFilter							m_SelectedDMXDeviceFilter;
	private boolean									m_IsFiltering;
	private boolean									m_JComboBox_Filter_MouseClick;
	
	// -----------------------------------------------------------------------------------
	// selection Model
	// -----------------------------------------------------------------------------------
	private ListSelectionModel						m_SelectionModel;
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
	 * Kept as one instance so repeated repaint requests can pass the same Runnable.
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
	public static final Object								s_SyncStageViewListener	= new Object( );

	// -----------------------------------------------------------------------------------
	// Current View ( selfreference to me )
	// -----------------------------------------------------------------------------------
	public static LiveShowDMXStageView						s_SelfReference;
	private boolean m_ListValueChangedIsAdjusting;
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
	private JLabel jLabel1;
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
	private JTabbedPane jTabbedPane1;
	private JTable jTable_Device;
	private JTextField jTextField_FindFilter;
	private JTextField jTextField_GridWidth;
	private PlaySceneBridgePanel playSceneBridgePanel1;

	public LiveShowDMXStageView()
	{
		initMembers();
		initComponents();
		initComponentsFurther();
		// Registers for language changes so the annotated texts can be refreshed.
		LiveLanguage.addLanguageListener(this, null);
		// Tab 0 is the table view, matching the tooltip text used here.
		jTabbedPane1.setToolTipTextAt(0, TOOLTIP_TAB_TABLE0);
	}

	private void initMembers()
	{
		// The last constructed view becomes the one that the static load and save methods act on.
		s_SelfReference=this;
		
		m_DMXDeviceFilterListModelWrapper = DMXDeviceFilter.getListModel( ).createListModelWrapper( );
		m_SelectedDMXDevices= new ArrayList<DMXDevice>( );
		m_SelectedDMXDeviceFilter = null;
		m_IsFiltering = false;
		m_JComboBox_Filter_MouseClick = false;
		m_ListValueChangedIsAdjusting = false;

		m_ExternalMouseLastX = null;
		m_ExternalMouseLastY = null;
		
		// The listener list is static but is replaced here, so building a new view drops every
		// listener registered on an earlier one.
		s_StageViewListeners = new ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener>( );
	}
	
	public void setLiveShowDMXVip( LiveShowDMXVIP p_LiveShowDMXVIP )
	{
		// Setting the same instance again is a no-op, which avoids registering this view as a
		// listener twice.
		if ( this.m_LiveShowDMXVIP == p_LiveShowDMXVIP )
			return;
		if ( this.m_LiveShowDMXVIP != null )
		{
			// The view unregisters from the previous instance before switching so it stops
			// receiving its events.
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
		// The bridge panel is updated even when the new instance is null.
		this.playSceneBridgePanel1.setLiveShowVIP(p_LiveShowDMXVIP);
	}


	public JLabel_ResizeFrame getLabel_ResizeFrame() 
	{
		return jLabel_ResizeFrame1;
	}
	


}
