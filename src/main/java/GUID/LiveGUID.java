package GUID;

import java.util.UUID;

/**
 * A unique id. getUID() gives a new one as text; an instance holds one id, new or read back
 * from a project file, and equals another instance with the same text.
 */
public class LiveGUID
{
    private String m_UID;

    public LiveGUID()
    {
        this(getUID());
    }

    public LiveGUID(String p_UID)
    {
        // p_UID must not be null, because equals and hashCode call methods on it.
        m_UID = p_UID;
    }

    public static String getUID()
    {
        // The standard 36-character hyphenated UUID text.
        return UUID.randomUUID().toString();
    }

    @Override
    public boolean equals(Object p_Object)
    {
        // Compares the texts exactly, so case matters.
        return (p_Object instanceof LiveGUID) && m_UID.equals(((LiveGUID)p_Object).m_UID);
    }

    @Override
    public int hashCode()
    {
        return m_UID.hashCode();
    }

    @Override
    public String toString()
    {
        return m_UID;
    }
}
