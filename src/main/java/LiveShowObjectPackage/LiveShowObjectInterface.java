package LiveShowObjectPackage;

/**
 * What the timeline holds: a named object that starts at a frame and lasts a number of frames.
 */
public interface LiveShowObjectInterface
{
    String getName();

    long getFrameStart();

    void setFrameStart(long p_FrameStart);

    /**
     * The end frame is getFrameStart plus this; a length of 0 ends where it starts.
     */
    long getFrameLength();
}
