package LiveShowObjectPackage;

import java.io.File;

/**
 * Names one project: the path of its files without suffix, from which every project file is
 * made (for example "/home/show/Tour" gives "/home/show/Tour.lst"), and the project name shown
 * to the user (the last part of that path, "Tour").
 */
public class LiveShowProjectDescription
{
    private String m_ProjectPathName;

    public LiveShowProjectDescription(String p_ProjectPathName)
    {
        m_ProjectPathName = p_ProjectPathName;
    }

    public String getProjectPathName()
    {
        return m_ProjectPathName;
    }

    public String getProjectName()
    {
        // File.getName gives the part after the last separator and does not check that the path
        // exists.
        return new File(m_ProjectPathName).getName();
    }
}
