package LiveShowVirtualPackage;

/**
 * Tells a loading call what to read: true loads a project as the new current one, false only
 * imports from it into the current project, leaving the current stage as it is.
 */
public class LiveShow_ImportDescription
{
    private boolean m_LoadNewProject;

    public LiveShow_ImportDescription(boolean p_LoadNewProject)
    {
        // False imports into the current project and leaves its stage as it is.
        m_LoadNewProject = p_LoadNewProject;
    }

    public boolean getLoadNewProject()
    {
        return m_LoadNewProject;
    }
}
