package DMXVirtualPackage;

import DMXDevicePackage.DMXDevice;

import DMXEffectsPackage.DMXEffect;

import DMXMixer.DMXControlComponent;

import DMXScenePackage.DMXScene;

import LiveShowObjectPackage.LiveShowObject;

/**
 * A scene or an effect on the timeline, with a length in frames. One of the two is null.
 */
public class LiveShowDMXObject extends LiveShowObject
{
    private DMXScene    m_DMXScene;
    private DMXEffect   m_DMXEffect;

    public LiveShowDMXObject(DMXScene p_DMXScene, DMXEffect p_DMXEffect, long p_FrameLength)
    {
        // super must run first, so the name is worked out from the arguments. The scene's name
        // wins over the effect's. With neither, the name is "".
        super(getObjectName(p_DMXScene, p_DMXEffect), p_FrameLength);
        m_DMXScene = p_DMXScene;
        m_DMXEffect = p_DMXEffect;
    }

    private static String getObjectName(DMXScene p_DMXScene, DMXEffect p_DMXEffect)
    {
        if (p_DMXScene != null)
        {
            return p_DMXScene.getName();
        }
        if (p_DMXEffect != null)
        {
            return p_DMXEffect.getName();
        }
        return "";
    }

    public DMXScene getDMXScene()
    {
        return m_DMXScene;
    }

    public DMXEffect getDMXEffect()
    {
        return m_DMXEffect;
    }

    /**
     * The frames during which this dimension of the device is above 0 in this object: the
     * object's length when its scene holds a value above 0 for it, else 0. Effects hold no
     * values, so they give 0.
     */
    public long getFrameDuration_consumption(DMXDevice p_DMXDevice,
                                             DMXControlComponent p_DMXControlComponent,
                                             int p_ControlType,
                                             int p_Dimension)
    {
        // There is no scene (an effect, or an empty object), or the device is not in the scene.
        if ((m_DMXScene == null) || !m_DMXScene.useDMXDevice(p_DMXDevice))
        {
            return 0;
        }
        // A missing value reads as 0 and counts as off. The whole length counts; there are no
        // partial frames.
        if (m_DMXScene.getValue(p_DMXControlComponent, p_ControlType, p_Dimension) > 0)
        {
            return getFrameLength();
        }
        return 0;
    }
}
