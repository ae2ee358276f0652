/*
 * Edits one stage device area's name and the placement of its background image in a dialog, and
 * shows each change on the area at once while keeping enough to undo it. showDMXDeviceArea copies
 * the area's current name, image, position and size into the _Old fields and the working _New
 * fields, derives scale factors, then places and shows the dialog. The button, checkbox and
 * text-field handlers change the _New fields, push them to the area and call refreshUI, which
 * rewrites the controls and enables or disables them. Apply writes the _New values through save.
 * Cancel, or closing the window, writes the _Old values back through cancel, and both paths leave
 * m_BufferedImage_New null until the next showDMXDeviceArea.
 */
package NorneVia;

import FileToolPackage.FileSelection_2;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingTextPackage.DocumentFilter_Integer;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.ImagesTools;

import com.formdev.flatlaf.util.SystemFileChooser;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * One instance can be shown again for different areas, because showDMXDeviceArea resets all
 * working state from the area passed in each time.
 */
public class LiveShowDMXStageDeviceAreaSettings extends JDialog
{
    /**
     * Public static title text marked for the LiveLanguage system, which the constructor registers
     * this dialog with; the constructor applies it after initComponentsFurther.
     */
    @LiveLanguageString
    public static String TITLE = "edit device area";
    
    /**
     * Shared extension filter labelled Image that accepts the jpg, png and gif extensions, built
     * once when the class loads.
     */
    public static SystemFileChooser.FileNameExtensionFilter MEDIAFILE_FILTER_IMAGE = 
                                                FileSelection_2.createChooseableFileFilter
                                                                (
                                                                    "Image",
                                                                    new String[] { "jpg", "png", "gif" }
                                                                );
    
    /**
     * Stage view passed to the constructor; grid width and the area name constant are read through
     * static members of that same class.
     */
    private LiveShowDMXStageView                    m_LiveShowDMXStageView;
    /**
     * Area being edited; null before the first showDMXDeviceArea or when it was called with null,
     * and most handlers then return early or skip the push to the area.
     */
    private LiveShowDMXStageView.DMXDeviceArea      m_DMXDeviceArea;
    
    /**
     * Zoom plus multiplies and zoom minus divides the current factor by this value, so one plus
     * followed by one minus brings the factor back to where it was, up to floating-point rounding.
     */
    private static final double s_ZoomChangeFactor = 1.1; // 10 %
    
    /**
     * Working name, written to the area as edits happen; m_Name_Old holds the name read when the
     * dialog was opened and is what cancel restores.
     */
    private String                  m_Name_New;
    private String                  m_Name_Old;
    /**
     * Working image and its placement on the area in pixels; width and height are the displayed
     * size, which differs from the image's own size by the scale factors below.
     */
    private BufferedImage           m_BufferedImage_New;
    private int                     m_Image_X_New;
    private int                     m_Image_Y_New;
    private int                     m_Image_Width_New;
    private int                     m_Image_Height_New;
    
    /**
     * Snapshot taken in showDMXDeviceArea; cancel writes it back, and the load-image handler keeps
     * the previous placement when either this or the working image is present.
     */
    private BufferedImage           m_BufferedImage_Old;
    private int                     m_Image_X_Old;
    private int                     m_Image_Y_Old;
    private int                     m_Image_Width_Old;
    private int                     m_Image_Height_Old;
    
    /**
     * Displayed size divided by the image's own size on each axis; the zoom handlers rebuild the
     * size from these factors and the image's own size rather than from the previous size, so
     * repeated zooming does not add up integer rounding.
     */
    private double                  m_ScaleFactorWidth_New;
    private double                  m_ScaleFactorHeight_New;
    
    /**
     * When true, a change on either axis copies its factor to the other; starts true in
     * initMembers, then follows the checkbox and is kept between showings of the dialog.
     */
    private boolean                 m_ScaleProportional;
    
    /**
     * Controls created in initComponents; refreshUI rewrites their texts and enabled state after
     * every change.
     */
    private JButton jButton_Apply;
    private JButton jButton_Cancel;
    private JButton jButton_DeleteImage;
    private JButton jButton_LoadImage;
    private JButton jButton_PosXMinus;
    private JButton jButton_PosXPlus;
    private JButton jButton_PosYMinus;
    private JButton jButton_PosYPlus;
    private JButton jButton_ZoomMinus_Height;
    private JButton jButton_ZoomMinus_Width;
    private JButton jButton_ZoomPlus_Height;
    private JButton jButton_ZoomPlus_Width;
    private JCheckBox jCheckBox_Proprtional;
    private JLabel jLabel_Header_Image;
    private JLabel jLabel_Header_Name;
    private JLabel jLabel_Header_Scale;
    private JLabel jLabel_Header_ScaleHeight;
    private JLabel jLabel_Header_ScalePosX;
    private JLabel jLabel_Header_ScalePosY;
    private JLabel jLabel_Header_ScaleWidth;
    private JLabel jLabel_ImageSize;
    private JPanel jPanel1;
    private JPanel jPanel_Image;
    private JPanel jPanel_Name;
    private JPanel jPanel_Proportional;
    private JPanel jPanel_Scale;
    private JTextField jTextField_Name;
    private JTextField jTextField_PosX;
    private JTextField jTextField_PosY;
    private JTextField jTextField_ScaleHeight;
    private JTextField jTextField_ScaleWidth;

    // <editor-fold defaultstate="collapsed" desc="constructor">
    public LiveShowDMXStageDeviceAreaSettings(java.awt.Frame parent, 
                                              boolean modal,
                                              LiveShowDMXStageView p_LiveShowDMXStageView)
    {
        // The parent and modal flag go to JDialog; with modal true, the setVisible(true) at the
        // end of showDMXDeviceArea blocks until Apply, Cancel or closing hides the dialog.
        super(parent, modal);
        m_LiveShowDMXStageView = p_LiveShowDMXStageView;
        // Members get their defaults before the controls exist; initComponents reads none of them,
        // but refreshUI at the end of the constructor does.
        initMembers();
        initComponents();
        
        // Needs the text fields from initComponents to exist, since it attaches number filters and
        // popup menus to them.
        initComponentsFurther();
        
        // #########################################
        // ### Register at the LiveLanguageSystem ##
        // #########################################
        // after "initComponents"
        LiveLanguage.addLanguageListener(this, null);
        
        // Replaces the title that initComponentsFurther set a moment earlier, so TITLE is the one
        // shown.
        setTitle(TITLE);
        
        // With no area yet, this clears the placeholder texts from initComponents and disables the
        // name field and every placement control.
        refreshUI();
    }
    // </editor-fold>
    
    private void initMembers()
    {
        // Width and height start at 1 rather than 0; showDMXDeviceArea overwrites both sets each
        // time it opens the dialog.
        m_Name_Old = "";
        m_Name_New = "";
        m_DMXDeviceArea = null;
        // Proportional scaling is on by default; refreshUI copies the flag to the checkbox once an
        // image is shown.
        m_ScaleProportional = true;
        m_BufferedImage_New = null;
        m_Image_X_New = 0;
        m_Image_Y_New = 0;
        m_Image_Width_New = 1;
        m_Image_Height_New = 1;
        
        m_BufferedImage_Old = null;
        m_Image_X_Old = 0;
        m_Image_Y_Old = 0;
        m_Image_Width_Old = 1;
        m_Image_Height_Old = 1;
    }
    
    // <editor-fold defaultstate="collapsed" desc="initComponents">
    private void initComponents()
    {
        // The layout uses nested GridBagLayouts: the content pane stacks the name panel in row 0,
        // the image panel in row 1, the scale panel in row 3 and the Apply and Cancel panel in row
        // 5.
        jPanel1 = new JPanel();
        jButton_Apply = new JButton();
        jButton_Cancel = new JButton();
        jPanel_Scale = new JPanel();
        jLabel_Header_ScaleHeight = new JLabel();
        jButton_ZoomPlus_Height = new JButton();
        jButton_ZoomMinus_Height = new JButton();
        jLabel_Header_ScaleWidth = new JLabel();
        jButton_ZoomMinus_Width = new JButton();
        jButton_ZoomPlus_Width = new JButton();
        jTextField_ScaleWidth = new JTextField();
        jTextField_ScaleHeight = new JTextField();
        jLabel_Header_Scale = new JLabel();
        jPanel_Proportional = new JPanel();
        jCheckBox_Proprtional = new JCheckBox();
        jLabel_Header_ScalePosY = new JLabel();
        jButton_PosYMinus = new JButton();
        jButton_PosYPlus = new JButton();
        jTextField_PosY = new JTextField();
        jLabel_Header_ScalePosX = new JLabel();
        jButton_PosXMinus = new JButton();
        jButton_PosXPlus = new JButton();
        jTextField_PosX = new JTextField();
        jPanel_Image = new JPanel();
        jLabel_Header_Image = new JLabel();
        jButton_LoadImage = new JButton();
        jButton_DeleteImage = new JButton();
        jLabel_ImageSize = new JLabel();
        jPanel_Name = new JPanel();
        jLabel_Header_Name = new JLabel();
        jTextField_Name = new JTextField();

        // Keeps the dialog above other windows; the 300 by 250 preferred size is also what
        // setLocation uses to keep the dialog on screen.
        setAlwaysOnTop(true);
        setPreferredSize(new Dimension(300, 250));
        // Closing through the title bar runs cancel, so it acts like the Cancel button; JDialog's
        // default close action then hides the dialog.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        // Apply and Cancel share the bottom panel, in columns 0 and 1 of its row 5.
        jButton_Apply.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_OK.png"))); // NOI18N
        jButton_Apply.setToolTipText("save settings");
        jButton_Apply.setActionCommand("Remove DMXUniverse");
        jButton_Apply.setContentAreaFilled(false);
        jButton_Apply.setMargin(new Insets(-1, -1, -1, -1));
        jButton_Apply.setMaximumSize(new Dimension(125, 23));
        jButton_Apply.setMinimumSize(new Dimension(32, 32));
        jButton_Apply.setPreferredSize(new Dimension(32, 32));
        jButton_Apply.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Apply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_ApplyActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 0.25;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jButton_Apply, gridBagConstraints);

        jButton_Cancel.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Cancel.png"))); // NOI18N
        jButton_Cancel.setToolTipText("cancel");
        jButton_Cancel.setActionCommand("Remove DMXUniverse");
        jButton_Cancel.setContentAreaFilled(false);
        jButton_Cancel.setMargin(new Insets(-1, -1, -1, -1));
        jButton_Cancel.setMaximumSize(new Dimension(125, 23));
        jButton_Cancel.setMinimumSize(new Dimension(32, 32));
        jButton_Cancel.setPreferredSize(new Dimension(32, 32));
        jButton_Cancel.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_CancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 0.25;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jButton_Cancel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jPanel1, gridBagConstraints);

        // The scale panel has four rows, X, Y, width and height from top to bottom, each with a
        // label in column 2, minus in column 3, plus in column 4 and the value field in column 5;
        // the Scale heading sits at row 0 across columns 0 and 1.
        jPanel_Scale.setLayout(new GridBagLayout());

        jLabel_Header_ScaleHeight.setText("Height");
        jLabel_Header_ScaleHeight.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jLabel_Header_ScaleHeight, gridBagConstraints);

        jButton_ZoomPlus_Height.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jButton_ZoomPlus_Height.setText("+");
        jButton_ZoomPlus_Height.setToolTipText("increase height");
        jButton_ZoomPlus_Height.setIconTextGap(0);
        jButton_ZoomPlus_Height.setMargin(new Insets(0, 0, 0, 0));
        jButton_ZoomPlus_Height.setMaximumSize(new Dimension(16, 16));
        jButton_ZoomPlus_Height.setMinimumSize(new Dimension(16, 16));
        jButton_ZoomPlus_Height.setPreferredSize(new Dimension(16, 16));
        jButton_ZoomPlus_Height.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_ZoomPlus_HeightActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jButton_ZoomPlus_Height, gridBagConstraints);

        jButton_ZoomMinus_Height.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jButton_ZoomMinus_Height.setText("-");
        jButton_ZoomMinus_Height.setToolTipText("decrease height");
        jButton_ZoomMinus_Height.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_ZoomMinus_Height.setIconTextGap(0);
        jButton_ZoomMinus_Height.setMargin(new Insets(0, 0, 0, 0));
        jButton_ZoomMinus_Height.setMaximumSize(new Dimension(16, 16));
        jButton_ZoomMinus_Height.setMinimumSize(new Dimension(16, 16));
        jButton_ZoomMinus_Height.setPreferredSize(new Dimension(16, 16));
        jButton_ZoomMinus_Height.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_ZoomMinus_HeightActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jButton_ZoomMinus_Height, gridBagConstraints);

        jLabel_Header_ScaleWidth.setText("Width");
        jLabel_Header_ScaleWidth.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jLabel_Header_ScaleWidth, gridBagConstraints);

        jButton_ZoomMinus_Width.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jButton_ZoomMinus_Width.setText("-");
        jButton_ZoomMinus_Width.setToolTipText("decrease width");
        jButton_ZoomMinus_Width.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_ZoomMinus_Width.setIconTextGap(0);
        jButton_ZoomMinus_Width.setMargin(new Insets(0, 0, 0, 0));
        jButton_ZoomMinus_Width.setMaximumSize(new Dimension(16, 16));
        jButton_ZoomMinus_Width.setMinimumSize(new Dimension(16, 16));
        jButton_ZoomMinus_Width.setPreferredSize(new Dimension(16, 16));
        jButton_ZoomMinus_Width.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_ZoomMinus_WidthActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jButton_ZoomMinus_Width, gridBagConstraints);

        jButton_ZoomPlus_Width.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jButton_ZoomPlus_Width.setText("+");
        jButton_ZoomPlus_Width.setToolTipText("increase width");
        jButton_ZoomPlus_Width.setIconTextGap(0);
        jButton_ZoomPlus_Width.setMargin(new Insets(0, 0, 0, 0));
        jButton_ZoomPlus_Width.setMaximumSize(new Dimension(16, 16));
        jButton_ZoomPlus_Width.setMinimumSize(new Dimension(16, 16));
        jButton_ZoomPlus_Width.setPreferredSize(new Dimension(16, 16));
        jButton_ZoomPlus_Width.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_ZoomPlus_WidthActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jButton_ZoomPlus_Width, gridBagConstraints);

        // Placeholder text; refreshUI in the constructor replaces it with empty text before the
        // dialog is ever shown.
        jTextField_ScaleWidth.setHorizontalAlignment(JTextField.CENTER);
        jTextField_ScaleWidth.setText("jTextField1");
        jTextField_ScaleWidth.setToolTipText("width");
        // Each numeric field commits its value both on focus loss and on Enter, through the
        // matching pair of handlers further down.
        jTextField_ScaleWidth.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField_ScaleWidthFocusLost(evt);
            }
        });
        jTextField_ScaleWidth.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jTextField_ScaleWidthKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jTextField_ScaleWidth, gridBagConstraints);

        jTextField_ScaleHeight.setHorizontalAlignment(JTextField.CENTER);
        jTextField_ScaleHeight.setText("jTextField1");
        jTextField_ScaleHeight.setToolTipText("height");
        jTextField_ScaleHeight.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField_ScaleHeightFocusLost(evt);
            }
        });
        jTextField_ScaleHeight.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jTextField_ScaleHeightKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jTextField_ScaleHeight, gridBagConstraints);

        jLabel_Header_Scale.setText("Scale");
        jLabel_Header_Scale.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jLabel_Header_Scale, gridBagConstraints);

        jPanel_Proportional.setLayout(new GridBagLayout());

        jCheckBox_Proprtional.setText("Proportional");
        jCheckBox_Proprtional.setToolTipText("width / height proportional");
        jCheckBox_Proprtional.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox_ProprtionalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Proportional.add(jCheckBox_Proprtional, gridBagConstraints);

        // The Proportional checkbox spans the width and height rows (rows 2 and 3) in column 1,
        // beside the controls it links.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        jPanel_Scale.add(jPanel_Proportional, gridBagConstraints);

        jLabel_Header_ScalePosY.setText("Y");
        jLabel_Header_ScalePosY.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jLabel_Header_ScalePosY, gridBagConstraints);

        jButton_PosYMinus.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jButton_PosYMinus.setText("-");
        jButton_PosYMinus.setToolTipText("decrease y position");
        jButton_PosYMinus.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_PosYMinus.setIconTextGap(0);
        jButton_PosYMinus.setMargin(new Insets(0, 0, 0, 0));
        jButton_PosYMinus.setMaximumSize(new Dimension(16, 16));
        jButton_PosYMinus.setMinimumSize(new Dimension(16, 16));
        jButton_PosYMinus.setPreferredSize(new Dimension(16, 16));
        jButton_PosYMinus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_PosYMinusActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jButton_PosYMinus, gridBagConstraints);

        jButton_PosYPlus.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jButton_PosYPlus.setText("+");
        jButton_PosYPlus.setToolTipText("increase y position");
        jButton_PosYPlus.setIconTextGap(0);
        jButton_PosYPlus.setMargin(new Insets(0, 0, 0, 0));
        jButton_PosYPlus.setMaximumSize(new Dimension(16, 16));
        jButton_PosYPlus.setMinimumSize(new Dimension(16, 16));
        jButton_PosYPlus.setPreferredSize(new Dimension(16, 16));
        jButton_PosYPlus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_PosYPlusActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jButton_PosYPlus, gridBagConstraints);

        jTextField_PosY.setHorizontalAlignment(JTextField.CENTER);
        jTextField_PosY.setText("jTextField1");
        jTextField_PosY.setToolTipText("y position");
        jTextField_PosY.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField_PosYFocusLost(evt);
            }
        });
        jTextField_PosY.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jTextField_PosYKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jTextField_PosY, gridBagConstraints);

        jLabel_Header_ScalePosX.setText("X");
        jLabel_Header_ScalePosX.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jLabel_Header_ScalePosX, gridBagConstraints);

        jButton_PosXMinus.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jButton_PosXMinus.setText("-");
        jButton_PosXMinus.setToolTipText("decrease x position");
        jButton_PosXMinus.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_PosXMinus.setIconTextGap(0);
        jButton_PosXMinus.setMargin(new Insets(0, 0, 0, 0));
        jButton_PosXMinus.setMaximumSize(new Dimension(16, 16));
        jButton_PosXMinus.setMinimumSize(new Dimension(16, 16));
        jButton_PosXMinus.setPreferredSize(new Dimension(16, 16));
        jButton_PosXMinus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_PosXMinusActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jButton_PosXMinus, gridBagConstraints);

        jButton_PosXPlus.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jButton_PosXPlus.setText("+");
        jButton_PosXPlus.setToolTipText("increase x position");
        jButton_PosXPlus.setIconTextGap(0);
        jButton_PosXPlus.setMargin(new Insets(0, 0, 0, 0));
        jButton_PosXPlus.setMaximumSize(new Dimension(16, 16));
        jButton_PosXPlus.setMinimumSize(new Dimension(16, 16));
        jButton_PosXPlus.setPreferredSize(new Dimension(16, 16));
        jButton_PosXPlus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_PosXPlusActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jButton_PosXPlus, gridBagConstraints);

        jTextField_PosX.setHorizontalAlignment(JTextField.CENTER);
        jTextField_PosX.setText("jTextField1");
        jTextField_PosX.setToolTipText("x position");
        jTextField_PosX.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField_PosXFocusLost(evt);
            }
        });
        jTextField_PosX.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jTextField_PosXKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Scale.add(jTextField_PosX, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(jPanel_Scale, gridBagConstraints);

        // Image row: heading, load button, a label for the loaded image's own size and the delete
        // button, in columns 0 to 3.
        jPanel_Image.setLayout(new GridBagLayout());

        jLabel_Header_Image.setText("Background Image");
        jLabel_Header_Image.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Image.add(jLabel_Header_Image, gridBagConstraints);

        jButton_LoadImage.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/File_Load.png"))); // NOI18N
        jButton_LoadImage.setToolTipText("load image");
        jButton_LoadImage.setActionCommand("Remove DMXUniverse");
        jButton_LoadImage.setContentAreaFilled(false);
        jButton_LoadImage.setMargin(new Insets(-1, -1, -1, -1));
        jButton_LoadImage.setMaximumSize(new Dimension(125, 23));
        jButton_LoadImage.setMinimumSize(new Dimension(32, 32));
        jButton_LoadImage.setPreferredSize(new Dimension(32, 32));
        jButton_LoadImage.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_LoadImage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_LoadImageActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.25;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Image.add(jButton_LoadImage, gridBagConstraints);

        jButton_DeleteImage.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_DeleteImage.setToolTipText("delete image");
        jButton_DeleteImage.setActionCommand("Remove DMXUniverse");
        jButton_DeleteImage.setContentAreaFilled(false);
        jButton_DeleteImage.setMargin(new Insets(-1, -1, -1, -1));
        jButton_DeleteImage.setMaximumSize(new Dimension(125, 23));
        jButton_DeleteImage.setMinimumSize(new Dimension(32, 32));
        jButton_DeleteImage.setPreferredSize(new Dimension(32, 32));
        jButton_DeleteImage.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_DeleteImage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_DeleteImageActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.25;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Image.add(jButton_DeleteImage, gridBagConstraints);

        // Placeholder; refreshUI sets it to the image size as width x height, or to empty text
        // when there is no image.
        jLabel_ImageSize.setText("jLabel1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        jPanel_Image.add(jLabel_ImageSize, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jPanel_Image, gridBagConstraints);

        jPanel_Name.setLayout(new GridBagLayout());

        jLabel_Header_Name.setText("Name");
        jLabel_Header_Name.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Name.add(jLabel_Header_Name, gridBagConstraints);

        jTextField_Name.setHorizontalAlignment(JTextField.CENTER);
        jTextField_Name.setText("jTextField1");
        jTextField_Name.setToolTipText("enter area name");
        // The name field commits on focus loss and on every key press; the two handlers below
        // differ in when they read the field text.
        jTextField_Name.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField_NameFocusLost(evt);
            }
        });
        jTextField_Name.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jTextField_NameKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Name.add(jTextField_Name, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jPanel_Name, gridBagConstraints);

        // pack sizes the dialog from the preferred sizes set above, including the 300 by 250 set
        // on the dialog itself.
        pack();
    }// </editor-fold>

    private void initComponentsFurther()
    {
        setTitle(LiveShowDMXStageView.DMXDEVICEAREA_NAME);
        
        // ##############################################
        // ### set DocumentFilter_Integer to restrict ###
        // ### number formats on all JTextField_    #####
        // ### with number values as content.        ####
        // ##############################################
        DocumentFilter_Integer o_DocumentFilter_Integer;
        
        // Each of the four numeric fields gets its own filter instance, with empty text allowed so
        // refreshUI can blank the field and with negative numbers turned off; anything parseInt
        // still rejects is caught in the field handlers.
        o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_PosX);
        o_DocumentFilter_Integer.setAllowEmptyString(true);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
        
        o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_PosY);
        o_DocumentFilter_Integer.setAllowEmptyString(true);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
        
        o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_ScaleWidth);
        o_DocumentFilter_Integer.setAllowEmptyString(true);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
        
        o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_ScaleHeight);
        o_DocumentFilter_Integer.setAllowEmptyString(true);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
        
        
        // Every control shares the one instance returned by PopUpToolTip.getSelfReference as its
        // component popup menu.
        jButton_Apply.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Cancel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_Name.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        
        jButton_DeleteImage.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_LoadImage.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PosXMinus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PosXPlus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PosYMinus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PosYPlus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jCheckBox_Proprtional.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomMinus_Height.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomMinus_Width.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomPlus_Height.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomPlus_Width.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_PosX.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_PosY.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_ScaleHeight.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_ScaleWidth.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }
    
    /**
     * save runs before hiding so the area holds the final values when the dialog goes away; with a
     * modal dialog, hiding also lets showDMXDeviceArea return to its caller.
     */
    private void jButton_ApplyActionPerformed(ActionEvent evt) 
    {
        save();
        setVisible(false);
    }

    /**
     * Restores the values captured when the dialog was opened, then hides; the window-closing path
     * calls cancel too but leaves hiding to JDialog.
     */
    private void jButton_CancelActionPerformed(ActionEvent evt) 
    {                                               
        cancel();
        setVisible(false);
    } 
    
    /**
     * Writes the field text to the area at once, so the stage shows the new name while the dialog
     * is still open; cancel can still put m_Name_Old back.
     */
    private void jTextField_NameFocusLost(FocusEvent evt) 
    {
        if (m_DMXDeviceArea == null) return;
        m_Name_New = jTextField_Name.getText();
        m_DMXDeviceArea.setName(m_Name_New);
    }                                             

    /**
     * Runs on every key press, but m_Name_New changes only on Enter, so any other key pushes the
     * name from the last Enter or focus loss again; keyPressed fires before the typed character
     * reaches the field.
     */
    private void jTextField_NameKeyPressed(KeyEvent evt) 
    {
        if (m_DMXDeviceArea == null) return;
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) 
        {
             m_Name_New = jTextField_Name.getText();
        }
        m_DMXDeviceArea.setName(m_Name_New);
    }                                            

    /**
     * Loads an image through a file dialog and fits it to the area; a null result changes nothing
     * but still refreshes the controls.
     */
    private void jButton_LoadImageActionPerformed(ActionEvent evt) 
    { 
        if (m_DMXDeviceArea == null) return;
        
        BufferedImage o_BufferedImage = ImagesTools.loadImageFileDialog("Load Image", this);
        if (o_BufferedImage != null)
        {
            // With no image on either side, the new image starts at the origin at its own size.
            // Otherwise the previous position and displayed size are kept and the factors are
            // recomputed against the new image: a 400 x 300 placement with an 800 x 400 image
            // gives width factor 0.5 and height factor 0.75.
            if ((m_BufferedImage_New == null) && (m_BufferedImage_Old == null))
            {
                m_Image_X_New = 0;
                m_Image_Y_New = 0;
                m_Image_Width_New = o_BufferedImage.getWidth();
                m_Image_Height_New = o_BufferedImage.getHeight();
                m_ScaleFactorWidth_New = 1.0d;
                m_ScaleFactorHeight_New = 1.0d;
            }
            
            m_BufferedImage_New = o_BufferedImage;
            // The area shows the new image at once as a preview; the previous one survives only in
            // m_BufferedImage_Old.
            m_DMXDeviceArea.setBackgroundImage(o_BufferedImage);
            
            calculateScaleFactor();
            // In proportional mode the height follows the width factor: in the example above the
            // height factor becomes 0.5 and the height 400 x 0.5 = 200, so the image keeps its
            // aspect ratio at 400 x 200.
            if ((m_ScaleProportional) && (m_BufferedImage_New != null))
            {
                m_ScaleFactorHeight_New = m_ScaleFactorWidth_New;
                m_Image_Height_New = (int)(m_BufferedImage_New.getHeight() * m_ScaleFactorHeight_New);
            }
            
            // Position and size go to the area after the proportional step, so the area gets the
            // final height.
            m_DMXDeviceArea.setImage_Position(m_Image_X_New, m_Image_Y_New);
            m_DMXDeviceArea.setImage_Size(m_Image_Width_New, m_Image_Height_New);
        }
        refreshUI();
    }                                            

    /**
     * Raises the height factor by ten percent and derives the height from the image's own height,
     * not from the current height: an image 200 high at factor 1.0 goes to factor 1.1 and height
     * 220.
     */
    private void jButton_ZoomPlus_HeightActionPerformed(ActionEvent evt)
    {
        if (m_BufferedImage_New == null) return;
        
        m_ScaleFactorHeight_New *= s_ZoomChangeFactor;
        m_Image_Height_New = (int)(m_BufferedImage_New.getHeight() * m_ScaleFactorHeight_New);
        
        // Width takes the same factor and is rebuilt from the image's own width, so the aspect
        // ratio follows the image even if the two factors differed before.
        if (m_ScaleProportional)
        {
            m_ScaleFactorWidth_New = m_ScaleFactorHeight_New;
            m_Image_Width_New = (int)(m_BufferedImage_New.getWidth() * m_ScaleFactorWidth_New);
        }
        
        if (m_DMXDeviceArea != null)
        {
            m_DMXDeviceArea.setImage_Size(m_Image_Width_New, m_Image_Height_New);
        }
        
        refreshUI();
    }   
    
    /**
     * Divides the height factor by 1.1: from 1.0 it becomes about 0.909, and an image 200 high
     * gets 181 because the int cast truncates 181.8. Enough presses can truncate the height to 0.
     */
    private void jButton_ZoomMinus_HeightActionPerformed(ActionEvent evt) 
    { 
        if (m_BufferedImage_New == null) return;
        
        m_ScaleFactorHeight_New /= s_ZoomChangeFactor;
        m_Image_Height_New = (int)(m_BufferedImage_New.getHeight() * m_ScaleFactorHeight_New);
        
        if (m_ScaleProportional)
        {
            m_ScaleFactorWidth_New = m_ScaleFactorHeight_New;
            m_Image_Width_New = (int)(m_BufferedImage_New.getWidth() * m_ScaleFactorWidth_New);
        }
        
        if (m_DMXDeviceArea != null)
        {
            m_DMXDeviceArea.setImage_Size(m_Image_Width_New, m_Image_Height_New);
        }
        
        refreshUI();
    }                                              

    /**
     * Removes the image from the area and the working state but keeps position and size, so a
     * following load reuses that placement when the dialog was opened with an image; without a
     * working image, refreshUI disables the placement controls.
     */
    private void jButton_DeleteImageActionPerformed(ActionEvent evt)
    {
        m_BufferedImage_New = null;
        if (m_DMXDeviceArea != null)
        {
            m_DMXDeviceArea.setBackgroundImage(null);
        }
        refreshUI();
    }   
    
    /**
     * Width form of the height zoom handlers: the width factor changes by 1.1, the width is
     * rebuilt from the image's own width, and proportional mode copies the factor to the height.
     */
    private void jButton_ZoomMinus_WidthActionPerformed(ActionEvent evt)
    {
        if (m_BufferedImage_New == null) return;
        
        m_ScaleFactorWidth_New /= s_ZoomChangeFactor;
        m_Image_Width_New = (int)(m_BufferedImage_New.getWidth() * m_ScaleFactorWidth_New);
        
        if (m_ScaleProportional)
        {
            m_ScaleFactorHeight_New = m_ScaleFactorWidth_New;
            m_Image_Height_New = (int)(m_BufferedImage_New.getHeight() * m_ScaleFactorHeight_New);
        }
        
        if (m_DMXDeviceArea != null)
        {
            m_DMXDeviceArea.setImage_Size(m_Image_Width_New, m_Image_Height_New);
        }
        
        refreshUI();
    }  
    
    /**
     * Multiplying form of the handler above: an 800-wide image at factor 0.5 goes to 0.55 and a
     * width of 440.
     */
    private void jButton_ZoomPlus_WidthActionPerformed(ActionEvent evt)
    {
        if (m_BufferedImage_New == null) return;
        
        m_ScaleFactorWidth_New *= s_ZoomChangeFactor;
        m_Image_Width_New = (int)(m_BufferedImage_New.getWidth() * m_ScaleFactorWidth_New);
        
        if (m_ScaleProportional)
        {
            m_ScaleFactorHeight_New = m_ScaleFactorWidth_New;
            m_Image_Height_New = (int)(m_BufferedImage_New.getHeight() * m_ScaleFactorHeight_New);
        }
        
        if (m_DMXDeviceArea != null)
        {
            m_DMXDeviceArea.setImage_Size(m_Image_Width_New, m_Image_Height_New);
        }
        
        refreshUI();
    } 
    
    /**
     * Turning proportional on makes the height follow the current width factor, so width factor
     * 0.5 on an image 400 high gives height 200; turning it off leaves both factors as they are
     * and only changes later edits.
     */
    private void jCheckBox_ProprtionalActionPerformed(ActionEvent evt) 
    {                                                      
        m_ScaleProportional = jCheckBox_Proprtional.isSelected();
        if ((m_ScaleProportional) && (m_BufferedImage_New != null))
        {
            m_ScaleFactorHeight_New = m_ScaleFactorWidth_New;
            m_Image_Height_New = (int)(m_BufferedImage_New.getHeight() * m_ScaleFactorHeight_New);
        }
        
        if (m_DMXDeviceArea != null)
        {
            m_DMXDeviceArea.setImage_Size(m_Image_Width_New, m_Image_Height_New);
        }
        
        refreshUI();
    }                                                     

    /**
     * Title-bar close counts as Cancel; Apply and Cancel hide through setVisible(false), which
     * does not fire windowClosing, so the values from Apply are not undone here.
     */
    private void formWindowClosing(WindowEvent evt) 
    {                                   
        cancel();
    }                                  

    /**
     * Moves the image up by one grid step of the stage view and clamps at 0, so from y = 5 with a
     * step of 10 the result is 0, not -5.
     */
    private void jButton_PosYMinusActionPerformed(ActionEvent evt) 
    {
        if (m_BufferedImage_New == null) return;
        if (m_DMXDeviceArea == null) return;
        
        m_Image_Y_New -= LiveShowDMXStageView.getGridWidth();
        if (m_Image_Y_New < 0) m_Image_Y_New = 0;
        m_DMXDeviceArea.setImage_Position(m_Image_X_New, m_Image_Y_New);
        refreshUI();
    }   
    
    /**
     * Keeps the same clamp in the plus direction; no upper limit is applied here.
     */
    private void jButton_PosYPlusActionPerformed(ActionEvent evt) 
    {
        if (m_BufferedImage_New == null) return;
        if (m_DMXDeviceArea == null) return;
        
        m_Image_Y_New += LiveShowDMXStageView.getGridWidth();
        if (m_Image_Y_New < 0) m_Image_Y_New = 0;
        m_DMXDeviceArea.setImage_Position(m_Image_X_New, m_Image_Y_New);
        refreshUI();
    }     

    /**
     * X forms of the Y step handlers, using the same grid step for the horizontal axis.
     */
    private void jButton_PosXMinusActionPerformed(ActionEvent evt) 
    {
        if (m_BufferedImage_New == null) return;
        if (m_DMXDeviceArea == null) return;
        
        m_Image_X_New -= LiveShowDMXStageView.getGridWidth();
        if (m_Image_X_New < 0) m_Image_X_New = 0;
        m_DMXDeviceArea.setImage_Position(m_Image_X_New, m_Image_Y_New);
        refreshUI();
    }  
    
    private void jButton_PosXPlusActionPerformed(ActionEvent evt) 
    {
        if (m_BufferedImage_New == null) return;
        if (m_DMXDeviceArea == null) return;
        
        m_Image_X_New += LiveShowDMXStageView.getGridWidth();
        if (m_Image_X_New < 0) m_Image_X_New = 0;
        m_DMXDeviceArea.setImage_Position(m_Image_X_New, m_Image_Y_New);
        refreshUI();
    }    

    private void jTextField_PosXFocusLost(FocusEvent evt) 
    {
        try
        {
            // The text is read as a decimal number, so a leading zero changes nothing. An empty or
            // unreadable text throws and is ignored, and refreshUI then puts the current model
            // value back into the field.
            setImage_PosX(Integer.parseInt(jTextField_PosX.getText()));
        }
        catch (Exception ex)
        {
        }
        // refreshUI runs whether or not parsing worked, so the field always ends up showing the
        // value in use, for example 0 after setImage_PosX clamped a negative entry.
        refreshUI();
    }             

    /**
     * Enter commits the same way as focus loss; other keys are left to the field and its number
     * filter.
     */
    private void jTextField_PosXKeyPressed(KeyEvent evt) 
    {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) 
        {
            try
            {
                setImage_PosX(Integer.parseInt(jTextField_PosX.getText()));
            }
            catch (Exception ex)
            {
            }
            refreshUI();
        }
    }    

    /**
     * Y forms of the X field handlers, committing through setImage_PosY.
     */
    private void jTextField_PosYFocusLost(FocusEvent evt) 
    {
        try
        {
            setImage_PosY(Integer.parseInt(jTextField_PosY.getText()));
        }
        catch (Exception ex)
        {
        }
        refreshUI();
    }             

    private void jTextField_PosYKeyPressed(KeyEvent evt) 
    {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) 
        {
            try
            {
                setImage_PosY(Integer.parseInt(jTextField_PosY.getText()));
            }
            catch (Exception ex)
            {
            }
            refreshUI();
        }
    }    

    /**
     * Clamps negatives to 0 and skips the area call when the value is unchanged; without an area
     * it does nothing, and refreshUI is left to the caller.
     */
    private void setImage_PosX(int p_X)
    {
        if (m_DMXDeviceArea != null)
        {
            if (p_X < 0) p_X = 0;
            if (m_Image_X_New == p_X) return;
            
            m_Image_X_New = p_X;
            m_DMXDeviceArea.setImage_Position(m_Image_X_New, m_Image_Y_New);
        }
    }
    
    /**
     * Same rules as setImage_PosX, for the vertical position.
     */
    private void setImage_PosY(int p_Y)
    {
        if (m_DMXDeviceArea != null)
        {
            if (p_Y < 0) p_Y = 0;
            if (m_Image_Y_New == p_Y) return;
            
            m_Image_Y_New = p_Y;
            m_DMXDeviceArea.setImage_Position(m_Image_X_New, m_Image_Y_New);
        }
    }

    /**
     * Width text commits through setImage_Width; an empty field makes parseInt throw, so clearing
     * the field restores the current width instead of changing it.
     */
    private void jTextField_ScaleWidthFocusLost(FocusEvent evt) 
    {
        try
        {
            setImage_Width(Integer.parseInt(jTextField_ScaleWidth.getText()));
        }
        catch (Exception ex)
        {
        }
        refreshUI();
    }             

    private void jTextField_ScaleWidthKeyPressed(KeyEvent evt) 
    {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) 
        {
            try
            {
                setImage_Width(Integer.parseInt(jTextField_ScaleWidth.getText()));
            }
            catch (Exception ex)
            {
            }
            refreshUI();
        }
    }    

    /**
     * Height field handlers, following the width pair and committing through setImage_Height.
     */
    private void jTextField_ScaleHeightFocusLost(FocusEvent evt) 
    {
        try
        {
            setImage_Height(Integer.parseInt(jTextField_ScaleHeight.getText()));
        }
        catch (Exception ex)
        {
        }
        refreshUI();
    }             

    private void jTextField_ScaleHeightKeyPressed(KeyEvent evt) 
    {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) 
        {
            try
            {
                setImage_Height(Integer.parseInt(jTextField_ScaleHeight.getText()));
            }
            catch (Exception ex)
            {
            }
            refreshUI();
        }
    }    
    
    /**
     * Takes a typed height in pixels, turns 0 or less into 1 and derives the factor from it: 300
     * typed for an image 600 high gives factor 0.5, and in proportional mode an image 800 wide
     * then gets width 400. Ignored without an area or a working image.
     */
    private void setImage_Height(int p_Height)
    {
        if ((m_DMXDeviceArea != null) && (m_BufferedImage_New != null))
        {
            if (p_Height <= 0) p_Height = 1;
            m_Image_Height_New = p_Height;
            // The cast to double keeps the fraction; int division of 300 by 600 would give 0.
            m_ScaleFactorHeight_New = (double)p_Height / m_BufferedImage_New.getHeight();
            if (m_ScaleProportional)
            {
                m_ScaleFactorWidth_New = m_ScaleFactorHeight_New;
                m_Image_Width_New = (int)(m_BufferedImage_New.getWidth() * m_ScaleFactorWidth_New);
            }
            m_DMXDeviceArea.setImage_Size(m_Image_Width_New, m_Image_Height_New);
        }
        refreshUI();
    }
    
    /**
     * Width form: 400 typed for an image 800 wide gives factor 0.5, and in proportional mode an
     * image 600 high gets height 300. refreshUI runs here and again in the calling handler, which
     * only rewrites the same values.
     */
    private void setImage_Width(int p_Width)
    {
        if ((m_DMXDeviceArea != null) && (m_BufferedImage_New != null))
        {
            if (p_Width <= 0) p_Width = 1;
            m_Image_Width_New = p_Width;
            m_ScaleFactorWidth_New = (double)p_Width / m_BufferedImage_New.getWidth();
            if (m_ScaleProportional)
            {
                m_ScaleFactorHeight_New = m_ScaleFactorWidth_New;
                m_Image_Height_New = (int)(m_BufferedImage_New.getHeight() * m_ScaleFactorHeight_New);
            }
            m_DMXDeviceArea.setImage_Size(m_Image_Width_New, m_Image_Height_New);
        }
        refreshUI();
    }
    
    /**
     * Opens the dialog for an area, with p_X and p_Y as the wanted screen position of its top-left
     * corner.
     */
    public void showDMXDeviceArea(LiveShowDMXStageView.DMXDeviceArea p_DMXDeviceArea,
                                  int p_X, int p_Y)
    {
        m_DMXDeviceArea = p_DMXDeviceArea;
        
        // With a null area the snapshot is empty and zero-sized; save and cancel then skip the
        // area, and refreshUI disables the name field.
        if (m_DMXDeviceArea == null)
        {
            m_Name_Old = "";
            m_BufferedImage_Old = null;
            m_Image_X_Old = 0;
            m_Image_Y_Old = 0;
            m_Image_Width_Old = 0;
            m_Image_Height_Old = 0;
        }
        else
        {
            m_Name_Old = m_DMXDeviceArea.getName();
            m_BufferedImage_Old = m_DMXDeviceArea.getBackgroundImage();
            m_Image_X_Old = m_DMXDeviceArea.getImage_X();
            m_Image_Y_Old = m_DMXDeviceArea.getImage_Y();
            m_Image_Width_Old = m_DMXDeviceArea.getImage_Width();
            m_Image_Height_Old = m_DMXDeviceArea.getImage_Height();
        }
        
        // The working values start equal to the snapshot, so Apply without edits writes the area's
        // own values back and Cancel without edits changes nothing.
        m_Name_New = m_Name_Old;
        m_BufferedImage_New = m_BufferedImage_Old;
        m_Image_X_New = m_Image_X_Old;
        m_Image_Y_New = m_Image_Y_Old;
        m_Image_Width_New = m_Image_Width_Old;
        m_Image_Height_New = m_Image_Height_Old;
        
        // Factors come from the stored displayed size against the image's own size, so 400 wide
        // over an 800-wide image gives 0.5, and the zoom buttons continue from the current scale
        // rather than from 1.0.
        calculateScaleFactor();
        
        // Goes through the overriding setLocation below, which keeps the dialog on the screen that
        // holds the point.
        setLocation(p_X, p_Y);
        
        refreshUI();
        
        // Focus is requested before setVisible because with a modal dialog setVisible(true) does
        // not return until the dialog is hidden.
        jTextField_Name.requestFocus();
        
        setVisible(true);
    }
    
    /**
     * Returns the area last passed to showDMXDeviceArea; the reference is kept after Apply or
     * Cancel.
     */
    public LiveShowDMXStageView.DMXDeviceArea getDMXDeviceArea()
    {
        return m_DMXDeviceArea;
    }
    
    /**
     * Falls back to 1.0 on both axes when there is no image, the image has a non-positive size, or
     * the displayed size is not positive; the image-size check keeps the divisions below from
     * dividing by zero. Otherwise a 400 x 300 placement of an 800 x 600 image gives 0.5 on both
     * axes.
     */
    private void calculateScaleFactor()
    {
        if ((m_BufferedImage_New == null) || 
            (m_BufferedImage_New.getWidth() <= 0) || 
            (m_BufferedImage_New.getHeight() <= 0))
        {
            m_ScaleFactorWidth_New = 1.0d;
            m_ScaleFactorHeight_New = 1.0d;
            return;
        }
        if ((m_Image_Width_New <= 0) || (m_Image_Height_New <= 0))
        {
            m_ScaleFactorWidth_New = 1.0d;
            m_ScaleFactorHeight_New = 1.0d;
            return;
        }
        
        m_ScaleFactorWidth_New = (double)m_Image_Width_New / m_BufferedImage_New.getWidth();
        m_ScaleFactorHeight_New = (double)m_Image_Height_New / m_BufferedImage_New.getHeight();
    }
    
    /**
     * Clamps the requested top-left corner so the dialog's preferred size fits on the screen
     * device found for that point, or on device 0 when none holds it; if neither is found the
     * point is used as given.
     */
    @Override
    public void setLocation(int p_XOnScreen,
                            int p_YOnScreen)
    {
        Dimension o_Dimension = getPreferredSize();

        int intX = p_XOnScreen;
        int intY = p_YOnScreen;

        GraphicsDeviceTools.GraphicsDeviceDescription o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(p_XOnScreen, p_YOnScreen);
        if (o_GraphicsDeviceDescription == null)
        {
            o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(0);
        }
        if (o_GraphicsDeviceDescription != null)
        {
            if (intX < o_GraphicsDeviceDescription.getX()) intX = o_GraphicsDeviceDescription.getX();
            // The right and bottom checks run after the left and top ones, so a dialog larger than
            // the screen is aligned to the far edge. Example: a screen at x 0 that is 1920 wide, a
            // dialog 300 wide and a request at 1800 give 1800 + 300 > 1920, so x becomes 1620.
            if ((intX + o_Dimension.width) > (o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth())) intX = (o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth() - o_Dimension.width); 

            if (intY < o_GraphicsDeviceDescription.getY()) intY = o_GraphicsDeviceDescription.getY();
            if ((intY + o_Dimension.height) > (o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight())) intY = (o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight() - o_Dimension.height);
        }

        super.setLocation(intX,
                          intY);
    }
    
    /**
     * Copies the working state into the controls by case: without an area the name and placement
     * controls are cleared and disabled; with an area but no working image only the name field is
     * usable; with both, every field is filled and enabled. Apply, Cancel, load and delete stay
     * enabled throughout.
     */
    private void refreshUI()
    {
        if ((m_DMXDeviceArea == null) || 
            (m_BufferedImage_New == null))
        {
            if (m_DMXDeviceArea == null)
            {
                jTextField_Name.setText("");
                jTextField_Name.setEnabled(false);
            }
            else
            {
                jTextField_Name.setEnabled(true);
                jTextField_Name.setText(m_Name_New);
            }
            
            // Blanking the numeric fields relies on their filters allowing empty text.
            jLabel_ImageSize.setText("");
            
            jTextField_PosX.setText("");
            jTextField_PosY.setText("");
            jTextField_ScaleWidth.setText("");
            jTextField_ScaleHeight.setText("");

            jButton_PosXMinus.setEnabled(false);
            jButton_PosXPlus.setEnabled(false);
            jTextField_PosX.setEnabled(false);
            jButton_PosYMinus.setEnabled(false);
            jButton_PosYPlus.setEnabled(false);
            jTextField_PosY.setEnabled(false);
            jCheckBox_Proprtional.setEnabled(false);
            jButton_ZoomMinus_Width.setEnabled(false);
            jButton_ZoomPlus_Width.setEnabled(false);
            jButton_ZoomMinus_Height.setEnabled(false);
            jButton_ZoomPlus_Height.setEnabled(false);
            jTextField_ScaleWidth.setEnabled(false);
            jTextField_ScaleHeight.setEnabled(false);

            return;
        }
        
        jTextField_Name.setEnabled(true);
        jButton_PosXMinus.setEnabled(true);
        jButton_PosXPlus.setEnabled(true);
        jTextField_PosX.setEnabled(true);
        jButton_PosYMinus.setEnabled(true);
        jButton_PosYPlus.setEnabled(true);
        jTextField_PosY.setEnabled(true);
        jCheckBox_Proprtional.setEnabled(true);
        jButton_ZoomMinus_Width.setEnabled(true);
        jButton_ZoomPlus_Width.setEnabled(true);
        jButton_ZoomMinus_Height.setEnabled(true);
        jButton_ZoomPlus_Height.setEnabled(true);
        jTextField_ScaleWidth.setEnabled(true);
        jTextField_ScaleHeight.setEnabled(true);

        // The fields show the displayed position and size, while the label below shows the image's
        // own size, so a half-size 800 x 600 image shows 800 x 600 in the label and 400 and 300 in
        // the fields.
        jTextField_Name.setText(m_Name_New);
        jTextField_PosX.setText(String.valueOf(m_Image_X_New));
        jTextField_PosY.setText(String.valueOf(m_Image_Y_New));
        jCheckBox_Proprtional.setSelected(m_ScaleProportional);
        
        StringBuilder o_StringBuilder = new StringBuilder();
        o_StringBuilder.delete(0, o_StringBuilder.length());
        o_StringBuilder.append(m_BufferedImage_New.getWidth());
        o_StringBuilder.append(" x ");
        o_StringBuilder.append(m_BufferedImage_New.getHeight());

        jLabel_ImageSize.setText(o_StringBuilder.toString());
        
        jTextField_ScaleWidth.setText(String.valueOf(m_Image_Width_New));
        jTextField_ScaleHeight.setText(String.valueOf(m_Image_Height_New));
    }
    
    /**
     * Writes every working value to the area, then clears the working image, so handlers that need
     * an image do nothing until showDMXDeviceArea reads one again from the area.
     */
    private void save()
    {
        if (m_DMXDeviceArea != null)
        {
            m_DMXDeviceArea.setName(m_Name_New);
            m_DMXDeviceArea.setBackgroundImage(m_BufferedImage_New);
            m_DMXDeviceArea.setImage_Position(m_Image_X_New, m_Image_Y_New);
            m_DMXDeviceArea.setImage_Size(m_Image_Width_New, m_Image_Height_New);
        }
        m_BufferedImage_New = null;
    }
    
    /**
     * Writes the snapshot from showDMXDeviceArea back to the area and the name field, undoing live
     * edits such as a loaded or deleted image, moves and zooms; the working image is cleared as in
     * save.
     */
    private void cancel()
    {
        if (m_DMXDeviceArea != null)
        {
            m_DMXDeviceArea.setName(m_Name_Old);
            jTextField_Name.setText(m_Name_Old);
            m_DMXDeviceArea.setBackgroundImage(m_BufferedImage_Old);
            m_DMXDeviceArea.setImage_Position(m_Image_X_Old, m_Image_Y_Old);
            m_DMXDeviceArea.setImage_Size(m_Image_Width_Old, m_Image_Height_Old);
        }
        m_BufferedImage_New = null;
    }
}
