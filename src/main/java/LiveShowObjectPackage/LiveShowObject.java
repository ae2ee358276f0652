package LiveShowObjectPackage;

/**
 * Base of the objects of the timeline: a name, a start frame and a length in frames.
 */
public abstract class LiveShowObject implements LiveShowObjectInterface
{
    private String  m_Name;
    private long    m_FrameStart;
    private long    m_FrameLength;

    public LiveShowObject(String p_Name, long p_FrameLength)
    {
        // A null name becomes "", so getName never returns null.
        m_Name = (p_Name == null) ? "" : p_Name;
        // Every object starts at frame 0; its place is set afterwards with setFrameStart.
        m_FrameStart = 0;
        m_FrameLength = p_FrameLength;
    }

    @Override
    public String getName()
    {
        return m_Name;
    }

    @Override
    public long getFrameStart()
    {
        return m_FrameStart;
    }

    @Override
    public void setFrameStart(long p_FrameStart)
    {
        m_FrameStart = p_FrameStart;
    }

    @Override
    public long getFrameLength()
    {
        return m_FrameLength;
    }

    /**
     * "HH:MM:SS.mmm", for example 65200 gives "00:01:05.200"; the hours grow beyond two digits
     * when needed. A negative time gets a leading minus.
     */
    public static String getTimeStringFromMillis(long p_Millis)
    {
        String stringSign = "";
        long longMillis = p_Millis;
        if (longMillis < 0)
        {
            stringSign = "-";
            longMillis = -longMillis;
        }
        // For example 3725004 gives 1 hour, 2 minutes, 5 seconds and 4 milliseconds:
        // "01:02:05.004".
        long longHours = longMillis / 3600000L;
        long longMinutes = (longMillis / 60000L) % 60L;
        long longSeconds = (longMillis / 1000L) % 60L;
        long longRest = longMillis % 1000L;
        return stringSign + String.format("%02d:%02d:%02d.%03d", longHours, longMinutes, longSeconds, longRest);
    }
}
