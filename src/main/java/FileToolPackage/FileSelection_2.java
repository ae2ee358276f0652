/*
 * Builds filters for the system file chooser from a description and a list of extensions, and
 * keeps one ready-made filter for images.
 */
package FileToolPackage;

import com.formdev.flatlaf.util.SystemFileChooser;

/**
 * File filters for the system file chooser.
 */
public class FileSelection_2
{
    /**
     * Filter for image files: jpg, jpeg, png and gif.
     */
    public static final SystemFileChooser.FileNameExtensionFilter MEDIAFILE_FILTER_IMAGE = 
                                                createChooseableFileFilter
                                                (
                                                    "Image",
                                                    new String[] { "jpg", "jpeg", "png", "gif" }
                                                );
    
    public static SystemFileChooser.FileNameExtensionFilter createChooseableFileFilter(String p_Description,
                                                                                       String[] p_Extensions)
    {
        // The description is the text the chooser shows for the filter; the extensions are given
        // as in MEDIAFILE_FILTER_IMAGE, without a leading dot.
        return new SystemFileChooser.FileNameExtensionFilter(p_Description, p_Extensions);
    }
}
