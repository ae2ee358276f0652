package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowObject;

/**
 * A marker between parts of the show: it stands at a frame and has no length.
 */
public class LiveShowSceneBridge extends LiveShowObject
{
    public LiveShowSceneBridge(String p_Name, long p_FrameStart)
    {
        // Length 0, so a bridge adds nothing past its start to the end of a timeline.
        super(p_Name, 0);
        setFrameStart(p_FrameStart);
    }
}
