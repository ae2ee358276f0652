/*
 * Defines the filters the scene view chooses from, each deciding per scene whether it is shown;
 * two ready-made instances cover all scenes and the scenes of the devices selected in the stage
 * view.
 */
package DMXScenePackage;

import DMXDevicePackage.DMXDevice;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import NorneVia.LiveShowDMXStageView;

import java.util.ArrayList;

/**
 * Decides which scenes the scene view shows.
 */
public abstract class DMXSceneFilter
{
    /**
     * The names are read when the two filters below are built, so these fields must stay declared
     * above them. A later change to these fields does not rename filters already built, since each
     * keeps its own m_Name.
     */
    @LiveLanguageString
    public static String NAME_ALL               = "All";
    @LiveLanguageString
    public static String NAME_SELECTEDDEVICES   = "Selected devices";

    /**
     * Contains every scene.
     */
    public static final DMXSceneFilter s_DMXSceneFilterAll = new DMXSceneFilter(NAME_ALL)
    {
        @Override
        public boolean containsDMXScene(DMXScene p_DMXScene)
        {
            return p_DMXScene != null;
        }
    };

    /**
     * Contains the scenes that use a device selected in the stage view at the time of the check.
     */
    public static final DMXSceneFilter s_DMXSceneFilterDevice = new DMXSceneFilter(NAME_SELECTEDDEVICES)
    {
        @Override
        public boolean containsDMXScene(DMXScene p_DMXScene)
        {
            // Without a stage view nothing counts as selected, so this filter then shows no scene.
            if ((p_DMXScene == null) || (LiveShowDMXStageView.s_SelfReference == null))
            {
                return false;
            }
            ArrayList<DMXDevice> o_SelectedDMXDevices = LiveShowDMXStageView.s_SelfReference.getSelectedDMXDevices(null);
            for (DMXDevice o_DMXDevice : o_SelectedDMXDevices)
            {
                if (p_DMXScene.useDMXDevice(o_DMXDevice))
                {
                    return true;
                }
            }
            return false;
        }
    };

    private String m_Name;

    protected DMXSceneFilter(String p_Name)
    {
        m_Name = p_Name;
    }

    public abstract boolean containsDMXScene(DMXScene p_DMXScene);

    public String getName()
    {
        return m_Name;
    }

    @Override
    public String toString()
    {
        return m_Name;
    }
}
