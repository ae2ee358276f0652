package LiveShowVirtualPackage;

/**
 * Tells a saving call whether the project is to be written at all.
 */
public class LiveShow_ExportDescription
{
    private boolean m_SaveProject;

    public LiveShow_ExportDescription(boolean p_SaveProject)
    {
        // False means the saving call writes no project.
        m_SaveProject = p_SaveProject;
    }

    public boolean getSaveProject()
    {
        return m_SaveProject;
    }
}
