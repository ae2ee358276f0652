/*
 * Owns the one set of program parts in static fields. createSystem builds the timeline (VIP), the
 * scene view, the stage view and their three windows, and everything else reads those fields, so
 * createSystem must run before any loading, saving or use of the getters. main builds and shows
 * the windows on the event thread and then loads the project; a load that fails leaves a fresh
 * project. Loading and saving take two steps: the stage areas go through LiveShowDMXStageView, and
 * the devices file is written and read here field by field in one fixed order. The device settings
 * and type selection dialogs are built on first request and then reused.
 */
package StartPackage;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceType;
import DMXDevicePackage.DMXDeviceView;

import DMXHardwarePackage.DMXPowerSource;

import DMXVirtualPackage.LiveShowDMXVIP;

import FileToolPackage.FileSelection_2;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import NorneVia.LiveShowDMXDeviceSettings;
import NorneVia.LiveShowDMXDeviceTypeSelection;
import NorneVia.LiveShowDMXSceneView;
import NorneVia.LiveShowDMXStageView;

import com.formdev.flatlaf.util.SystemFileChooser;

import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * The program's start: builds the stage view, the scene view and the timeline, shows their
 * windows and loads the project named by the first argument. A project is two files beside each
 * other: the stage areas (&lt;project&gt;.lst, written by the stage view) and the devices
 * (&lt;project&gt;.devices: type, name, ID, area, universe, start address, power source and
 * position of each device on its area).
 */
public class LiveShowDMXSystem
{
    public static final String      FILESUFFIX_DEVICES          = ".devices";
    /**
     * Written as the first int of the devices file; loadDMXDevices reads past it without comparing
     * it.
     */
    public static final int         DEVICES_FILEVERSION         = 1;
    /**
     * A path without suffix: the project files are Project.lst and Project.devices in the NorneVia
     * folder of the user's home.
     */
    public static final String      DEFAULT_PROJECTPATHNAME     = System.getProperty("user.home") + File.separator + "NorneVia" + File.separator + "Project";

    @LiveLanguageString
    public static String            TITLE_STAGEVIEW             = "Stage View";
    @LiveLanguageString
    public static String            TITLE_SCENEVIEW             = "Scenes";
    @LiveLanguageString
    public static String            TITLE_TIMELINE              = "Timeline";
    @LiveLanguageString
    public static String            MENU_PROJECT                = "Project";
    @LiveLanguageString
    public static String            MENU_SAVE                   = "Save";
    @LiveLanguageString
    public static String            MENU_IMPORTDEVICES          = "Import devices...";
    @LiveLanguageString
    public static String            MENU_PRINTDEVICETABLE       = "Print device table";
    @LiveLanguageString
    public static String            MESSAGE_PROJECTNOTREADABLE  = "The project cannot be read, a new project is started instead:";

    /**
     * The path every save goes to; only createSystem replaces it, so an import does not change it.
     */
    private static LiveShowProjectDescription       s_LiveShowProjectDescription;
    private static LiveShowDMXVIP                   s_LiveShowDMXVIP;
    private static LiveShowDMXSceneView             s_LiveShowDMXSceneView;
    private static LiveShowDMXStageView             s_LiveShowDMXStageView;
    private static LiveShowDMXDeviceSettings        s_LiveShowDMXDeviceSettings;
    private static LiveShowDMXDeviceTypeSelection   s_DMXDeviceTypeSelection;
    /**
     * The stage window is the parent of the dialogs and the only window whose close ends the
     * program.
     */
    private static JFrame                           s_JFrame_StageView;
    private static JFrame                           s_JFrame_SceneView;
    private static JFrame                           s_JFrame_Timeline;

    /**
     * Starts the program on the project path of the first argument (without suffix; a trailing
     * ".lst" is dropped), or on DEFAULT_PROJECTPATHNAME.
     */
    public static void main(String[] p_Args)
    {
        // With no argument the default project is used; an argument may also be a relative path.
        String stringProjectPathName = (p_Args.length > 0) ? p_Args[0] : DEFAULT_PROJECTPATHNAME;
        // All building and showing happens on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                createSystem(stringProjectPathName);
                // The windows are shown before loading, so the warning below has a visible parent
                // and the user sees the stage while it fills.
                s_JFrame_StageView.setVisible(true);
                s_JFrame_SceneView.setVisible(true);
                s_JFrame_Timeline.setVisible(true);
                // true marks this load as the new project; the import menu passes false.
                if (!loadProject(s_LiveShowProjectDescription, new LiveShow_ImportDescription(true)))
                {
                    JOptionPane.showMessageDialog(s_JFrame_StageView, MESSAGE_PROJECTNOTREADABLE + "\n" + s_LiveShowProjectDescription.getProjectPathName(),
                                                  TITLE_STAGEVIEW, JOptionPane.WARNING_MESSAGE);
                }
            }
        });
    }

    /**
     * Builds the parts and joins them, with their windows not yet shown; main and the tests join
     * them the same way. The project's folder is made when missing. Returns the stage view.
     */
    public static LiveShowDMXStageView createSystem(String p_ProjectPathName)
    {
        // Example: "shows/Gala.lst" becomes "shows/Gala", so both files are found by adding their
        // own suffix.
        if (p_ProjectPathName.endsWith(LiveShowDMXStageView.FILESUFFIX))
        {
            p_ProjectPathName = p_ProjectPathName.substring(0, p_ProjectPathName.length() - LiveShowDMXStageView.FILESUFFIX.length());
        }
        // getAbsoluteFile comes first, so a bare name such as "Gala" still has a parent folder
        // (the working directory) instead of null.
        new File(p_ProjectPathName).getAbsoluteFile().getParentFile().mkdirs();
        s_LiveShowProjectDescription = new LiveShowProjectDescription(p_ProjectPathName);
        // The VIP is built before the stage view so it can be handed to the stage view right
        // after.
        s_LiveShowDMXVIP = new LiveShowDMXVIP();
        // Built before the stage view; its constructor sets LiveShowDMXSceneView.s_SelfReference.
        s_LiveShowDMXSceneView = new LiveShowDMXSceneView();
        s_LiveShowDMXStageView = new LiveShowDMXStageView();
        s_LiveShowDMXStageView.setLiveShowDMXVip(s_LiveShowDMXVIP);
        // Cleared so that the getters build new dialogs for this system when createSystem is
        // called again.
        s_LiveShowDMXDeviceSettings = null;
        s_DMXDeviceTypeSelection = null;

        s_JFrame_StageView = createJFrame(TITLE_STAGEVIEW + " - " + s_LiveShowProjectDescription.getProjectName(), s_LiveShowDMXStageView, 0, 0, 1000, 650);
        s_JFrame_StageView.setJMenuBar(createJMenuBar());
        // DO_NOTHING_ON_CLOSE leaves closing to the listener, which saves first and then exits;
        // the result of saveProject is not checked, so the program ends even when saving failed.
        s_JFrame_StageView.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        s_JFrame_StageView.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent p_WindowEvent)
            {
                saveProject();
                System.exit(0);
            }
        });
        // Placed right of the 1000-pixel-wide stage window with a 10-pixel gap; the timeline sits
        // 10 pixels below the 400-pixel-high scene window.
        s_JFrame_SceneView = createJFrame(TITLE_SCENEVIEW, s_LiveShowDMXSceneView, 1010, 0, 420, 400);
        s_JFrame_Timeline = createJFrame(TITLE_TIMELINE, s_LiveShowDMXVIP, 1010, 410, 420, 300);
        return s_LiveShowDMXStageView;
    }

    private static JFrame createJFrame(String p_Title, java.awt.Component p_Content, int p_X, int p_Y, int p_Width, int p_Height)
    {
        JFrame o_JFrame = new JFrame(p_Title);
        // Hiding on close means the scene and timeline windows can be closed without ending the
        // program; toFront in the scene view shows its window again.
        o_JFrame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        o_JFrame.getContentPane().add(p_Content);
        o_JFrame.setBounds(p_X, p_Y, p_Width, p_Height);
        return o_JFrame;
    }

    private static JMenuBar createJMenuBar()
    {
        JMenu o_JMenu = new JMenu(MENU_PROJECT);
        JMenuItem o_JMenuItem = new JMenuItem(MENU_SAVE);
        o_JMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveProject();
            }
        });
        o_JMenu.add(o_JMenuItem);
        o_JMenuItem = new JMenuItem(MENU_IMPORTDEVICES);
        o_JMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importDMXDevicesDialog();
            }
        });
        o_JMenu.add(o_JMenuItem);
        o_JMenuItem = new JMenuItem(MENU_PRINTDEVICETABLE);
        o_JMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Prints with the project description createSystem set, not with an imported one.
                s_LiveShowDMXStageView.printDeviceTable(s_LiveShowProjectDescription);
            }
        });
        o_JMenu.add(o_JMenuItem);
        JMenuBar o_JMenuBar = new JMenuBar();
        o_JMenuBar.add(o_JMenu);
        return o_JMenuBar;
    }

    // -----------------------------------------------------------------------------------
    // Project: the stage areas, then the devices
    // -----------------------------------------------------------------------------------

    /**
     * Loads the stage areas, then re-adds the devices through addDMXDevice, each on its area at
     * its position. An import (getLoadNewProject false) leaves the stage as it is and brings the
     * devices in as new devices on the "*Import" area. A project that cannot be read gives false
     * and, when it was to be the new project, a fresh project instead.
     */
    public static boolean loadProject(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        // Short-circuit: when the stage areas cannot be read, the devices file is not opened.
        boolean boolLoaded = LiveShowDMXStageView.loadDMXStageView(p_LiveShowProjectDescription, p_LiveShow_ImportDescription)
                             && loadDMXDevices(p_LiveShowProjectDescription, p_LiveShow_ImportDescription.getLoadNewProject());
        if (!boolLoaded && p_LiveShow_ImportDescription.getLoadNewProject())
        {
            // Goes from the last index down to 0, closing every device that exists, including any
            // loaded before the failure.
            for (int intDevice = DMXDevice.getDMXDeviceCount() - 1; intDevice >= 0; intDevice--)
            {
                DMXDevice.getDMXDevice(intDevice).close();
            }
            // s_LiveShowProjectDescription is not changed, so the next save of the fresh project
            // still goes to the path that failed to load.
            s_LiveShowDMXStageView.closeProject();
            s_LiveShowDMXStageView.initProject();
        }
        // On a failed import nothing is undone: devices read before the error stay on the import
        // area.
        return boolLoaded;
    }

    private static boolean loadDMXDevices(LiveShowProjectDescription p_LiveShowProjectDescription, boolean p_LoadNewProject)
    {
        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_DEVICES);
        // A missing devices file is normal for a new project, which then loads with no devices;
        // for an import it counts as a failure.
        if (!o_File.exists()) return p_LoadNewProject;
        try (ObjectInputStream o_ObjectInput = new ObjectInputStream(new FileInputStream(o_File)))
        {
            o_ObjectInput.readInt(); // version
            int intDeviceCount = o_ObjectInput.readInt();
            for (int intDevice = 0; intDevice < intDeviceCount; intDevice++)
            {
                // Manufacturer name, then type name, matching the first two writes in
                // saveDMXDevices.
                DMXDeviceType o_DMXDeviceType = DMXDeviceType.findDMXDeviceType(o_ObjectInput.readUTF(), o_ObjectInput.readUTF());
                String stringName = o_ObjectInput.readUTF();
                String stringID = o_ObjectInput.readUTF();
                String stringAreaID = o_ObjectInput.readUTF();
                DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(o_ObjectInput.readUTF());
                int intStartAddress = o_ObjectInput.readInt();
                DMXPowerSource o_DMXPowerSource = DMXPowerSource.getDMXPowerSource(o_ObjectInput.readUTF());
                int intX = o_ObjectInput.readInt();
                int intY = o_ObjectInput.readInt();
                // The check comes after all fields are read, so a device of an unknown type is
                // skipped without losing the place of the next record.
                if (o_DMXDeviceType == null) continue;

                // A new project gets back the stored ID and area; an import builds the device
                // without the stored ID and puts it on the import area, whatever area it had
                // before.
                DMXDevice o_DMXDevice = p_LoadNewProject ? new DMXDevice(o_DMXDeviceType, new LiveGUID(stringID)) : new DMXDevice(o_DMXDeviceType);
                o_DMXDevice.setName(stringName);
                o_DMXDevice.setDMXDeviceAreaID(p_LoadNewProject ? stringAreaID : LiveShowDMXStageView.DMXDeviceArea.DMXDEVICEAREA_IDIMPORT);
                o_DMXDevice.setDMXUniverse(o_DMXUniverse);
                o_DMXDevice.setDMXStartAddress(intStartAddress);
                o_DMXDevice.setDMXPowerSource(o_DMXPowerSource);
                // The view must exist before its position is set, so the device is added first and
                // its view is looked up after.
                s_LiveShowDMXStageView.addDMXDevice(o_DMXDevice);

                DMXDeviceView o_DMXDeviceView = LiveShowDMXStageView.findDMXDeviceView(o_DMXDevice);
                // These are the norm positions saveDMXDevices wrote; refreshPosition then places
                // the view, and the area's size is recalculated after each device.
                o_DMXDeviceView.setNormPosition(intX, intY);
                o_DMXDeviceView.refreshPosition();
                s_LiveShowDMXStageView.findDMXDeviceArea(o_DMXDevice).calculateNewSize();
            }
        }
        catch (Exception ex)
        {
            // Any failure, such as a truncated file or a device whose view is not found, ends the
            // load with false; devices added so far stay.
            return false;
        }
        return true;
    }

    /**
     * Writes the stage areas and the devices; false when either cannot be written.
     */
    public static boolean saveProject()
    {
        // Short-circuit: when the stage areas cannot be written, the devices file is left as it
        // was.
        return LiveShowDMXStageView.saveDMXStageView(s_LiveShowProjectDescription, new LiveShow_ExportDescription(true))
               && saveDMXDevices(s_LiveShowProjectDescription);
    }

    private static boolean saveDMXDevices(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_DEVICES);
        // FileOutputStream replaces an existing devices file.
        try (ObjectOutputStream o_ObjectOutput = new ObjectOutputStream(new FileOutputStream(o_File)))
        {
            o_ObjectOutput.writeInt(DEVICES_FILEVERSION);
            // The count comes first, so the reader knows how many records follow.
            o_ObjectOutput.writeInt(DMXDevice.getDMXDeviceCount());
            for (int intDevice = 0; intDevice < DMXDevice.getDMXDeviceCount(); intDevice++)
            {
                DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
                DMXDeviceView o_DMXDeviceView = LiveShowDMXStageView.findDMXDeviceView(o_DMXDevice);
                o_ObjectOutput.writeUTF(o_DMXDevice.getManufacturerName());
                o_ObjectOutput.writeUTF(o_DMXDevice.getDeviceTypeName());
                o_ObjectOutput.writeUTF(o_DMXDevice.getName());
                o_ObjectOutput.writeUTF(o_DMXDevice.getID().toString());
                o_ObjectOutput.writeUTF(o_DMXDevice.getDMXDeviceAreaID());
                // A missing universe or power source is written as an empty name, since writeUTF
                // throws on null.
                o_ObjectOutput.writeUTF((o_DMXDevice.getDMXUniverse() == null) ? "" : o_DMXDevice.getDMXUniverse().getName());
                o_ObjectOutput.writeInt(o_DMXDevice.getDMXStartAddress());
                o_ObjectOutput.writeUTF((o_DMXDevice.getDMXPowerSource() == null) ? "" : o_DMXDevice.getDMXPowerSource().getName());
                // A device without a view is stored at position 0, 0.
                o_ObjectOutput.writeInt((o_DMXDeviceView == null) ? 0 : o_DMXDeviceView.getNormPositionX());
                o_ObjectOutput.writeInt((o_DMXDeviceView == null) ? 0 : o_DMXDeviceView.getNormPositionY());
            }
        }
        catch (Exception ex)
        {
            return false;
        }
        return true;
    }

    /**
     * Imports the devices of the project whose stage file the user picks.
     */
    private static void importDMXDevicesDialog()
    {
        SystemFileChooser o_SystemFileChooser = new SystemFileChooser();
        o_SystemFileChooser.setDialogTitle(MENU_IMPORTDEVICES);
        // The filter takes the suffix without its dot: ".lst" gives "lst".
        o_SystemFileChooser.setFileFilter(FileSelection_2.createChooseableFileFilter(TITLE_STAGEVIEW, new String[] { LiveShowDMXStageView.FILESUFFIX.substring(1) }));
        if (o_SystemFileChooser.showOpenDialog(s_JFrame_StageView) != SystemFileChooser.APPROVE_OPTION) return;
        String stringPathName = o_SystemFileChooser.getSelectedFile().getPath();
        // The user picks the stage file, but the project path is the name without suffix, from
        // which both files are found.
        if (stringPathName.endsWith(LiveShowDMXStageView.FILESUFFIX))
        {
            stringPathName = stringPathName.substring(0, stringPathName.length() - LiveShowDMXStageView.FILESUFFIX.length());
        }
        // Loads as an import into the running project; the result is not shown to the user.
        loadProject(new LiveShowProjectDescription(stringPathName), new LiveShow_ImportDescription(false));
    }

    // -----------------------------------------------------------------------------------
    // the parts
    // -----------------------------------------------------------------------------------

    public static LiveShowDMXVIP getLiveShowDMXVIP()
    {
        return s_LiveShowDMXVIP;
    }

    public static LiveShowProjectDescription getLiveShowProjectDescription()
    {
        return s_LiveShowProjectDescription;
    }

    /**
     * Built on first request and reused, so it keeps its state between showings until createSystem
     * clears it.
     */
    public static LiveShowDMXDeviceSettings getLiveShowDMXDeviceSettings()
    {
        if (s_LiveShowDMXDeviceSettings == null)
        {
            s_LiveShowDMXDeviceSettings = new LiveShowDMXDeviceSettings();
        }
        return s_LiveShowDMXDeviceSettings;
    }

    /**
     * Built on first request like the settings dialog; the one type selection dialog keeps its
     * count and selected type between uses.
     */
    public static LiveShowDMXDeviceTypeSelection getDMXDeviceTypeSelection()
    {
        if (s_DMXDeviceTypeSelection == null)
        {
            s_DMXDeviceTypeSelection = new LiveShowDMXDeviceTypeSelection();
        }
        return s_DMXDeviceTypeSelection;
    }
}
