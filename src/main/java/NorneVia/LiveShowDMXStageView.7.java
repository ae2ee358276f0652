package NorneVia;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceView;

import DMXMixer.DMXControlComponent;

import GUID.LiveGUID;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowVirtualPackage.LiveShowVIPListener;

import ToolsGraphics.ImagesTools;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Stage panel that shows DMX device views and passes selection and control-component changes on to
 * the static set of LiveShowDMXStageViewListener objects.
 */
public class LiveShowDMXStageView extends JPanel implements LiveShowVIPListener, ListSelectionListener, PropertyChangeListener {

  //<editor-fold defaultstate="collapsed" desc=" Icon ">
  public static final ImageIcon s_Icon_DMX = new ImageIcon(LiveShowDMXStageView.class.getResource("/IconsPackage/DMX_16.png"));

  public static final ImageIcon s_Icon_DMX_Selected = new ImageIcon(LiveShowDMXStageView.class.getResource("/IconsPackage/DMX_16_Selected.png"));

  @LiveLanguageString
  public static String TOOLTIP_TAB_DEVICES = "Device View";

  public static LiveShowDMXStageDeviceAreaSettings s_DeviceAreaSettings;
  //</editor-fold>

  private static final Object s_SyncDMXDeviceViews = new Object();

  private Integer m_ExternalMouseLastX;

  private Integer m_ExternalMouseLastY;

  /**
   * One named stage area with its own zoom, background image placement and device views. It is
   * written and read through the Externalizable methods.
   */
  public static class DMXDeviceArea extends JPanel implements Externalizable {

    /**
     * This is written first in every stream. readExternal reads it and discards it.
     */
    public static final int SOFTWAREVERSION = 1;

    public static String DMXDEVICEAREA_DEFAULTNAME = "Area";

    public static final String DMXDEVICEAREA_IDIMPORT = "import";

    public static String DMXDEVICEAREA_NAMEIMPORT = "*Import";

    private LiveShowDMXStageView m_LiveShowDMXStageView;

    private String m_ID;

    private String m_Name;

    private double m_Zoom;

    private BufferedImage m_Image;

    private int m_Image_X;

    private int m_Image_Y;

    private int m_Image_Width;

    private int m_Image_Height;

    private ArrayList<DMXDeviceView> m_DMXDeviceViews;

    private ArrayList<DMXDeviceView> m_SelectedDMXDeviceViews;

    private JScrollPane m_JScrollPane;

    private JPanel_DeviceViews m_JPanel_DeviceViews;

    private Dimension m_JPanel_DeviceViews_Dimension;

    /**
     * initMembers runs before initComponents because the mouse listeners set up there use the
     * lists it creates.
     */
    public DMXDeviceArea(LiveShowDMXStageView p_LiveShowDMXStageView) {
      m_LiveShowDMXStageView = p_LiveShowDMXStageView;
      initMembers();
      initComponents();
    }

    private void initMembers() {
      // Each new area gets a fresh unique ID. readExternal or setID can replace it later.
      m_ID = LiveGUID.getUID();
      m_Name = "";

      m_Image = null;
      m_Image_X = 0;
      m_Image_Y = 0;
      // Width and height start at 1, not 0, so a new area never has an empty image size.
      m_Image_Width = 1;
      m_Image_Height = 1;

      m_DMXDeviceViews = new ArrayList<>();
      m_SelectedDMXDeviceViews = new ArrayList<>();

      m_ExternalMouseDeviceViews = new ArrayList<>();

      m_Zoom = 1;

      m_JPanel_DeviceViews_Dimension = new Dimension(0, 0);
    }

    private void initComponents() {

      setLayout(new GridBagLayout());

      GridBagConstraints o_GridBagConstraints;

      o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.fill = GridBagConstraints.BOTH;
      o_GridBagConstraints.weightx = 1.0;
      o_GridBagConstraints.weighty = 1.0;
      m_JScrollPane = new JScrollPane();
      add(m_JScrollPane, o_GridBagConstraints);

      m_JPanel_DeviceViews = new JPanel_DeviceViews(this);
      m_JPanel_DeviceViews.setLayout(new AbsoluteLayout());
      m_JScrollPane.setViewportView(m_JPanel_DeviceViews);

      MouseAdapter o_MouseAdapter = new MouseAdapter() {
        @Override
        public void mouseDragged(MouseEvent e) {

          // Devices crossed by the drag are selected or deselected, depending on the state of the first one hit
          m_ExternalMouseDeviceViews.clear();

          // On the first drag event there is no previous point, so the segment from last to
          // current point is just the current point.
          if (m_ExternalMouseLastX == null) {
            m_ExternalMouseLastX = e.getX();
            m_ExternalMouseLastY = e.getY();
          }

          DMXDeviceView o_DMXDeviceView;
          // The lock is shared by all areas because it is static. Hits are only collected while it
          // is held. Selection changes happen after it is released.
          synchronized (s_SyncDMXDeviceViews) {
            for (int intDMXDeviceView = 0; intDMXDeviceView < m_DMXDeviceViews.size(); intDMXDeviceView++) {
              o_DMXDeviceView = m_DMXDeviceViews.get(intDMXDeviceView);
              if (o_DMXDeviceView.isEnabled()) {
                // This tests the segment from the previous drag point to the current one, so a
                // fast drag still catches views between two events.
                if (o_DMXDeviceView.externalMouseEnter(m_ExternalMouseLastX, m_ExternalMouseLastY, e.getX(), e.getY())) {
                  if (m_ExternalMouseFirstView == null) {
                    m_ExternalMouseFirstView = o_DMXDeviceView;
                    m_ExternalMouseFirstWasSelected = o_DMXDeviceView.getSelected();
                  }
                  m_ExternalMouseDeviceViews.add(o_DMXDeviceView);
                }
              }
            }
          }

          // No view has been hit since the press yet, so there is no mode to apply. The last point
          // is not moved, so the next segment still starts where the drag began.
          if (m_ExternalMouseFirstView == null) {
            return;
          }

          for (int intDMXDeviceView = 0; intDMXDeviceView < m_ExternalMouseDeviceViews.size(); intDMXDeviceView++) {

            o_DMXDeviceView = m_ExternalMouseDeviceViews.get(intDMXDeviceView);

            if (!o_DMXDeviceView.isEnabled()) {
              m_LiveShowDMXStageView.removeSelectedDMXDevice(o_DMXDeviceView.getDMXDevice());
            } else if (m_ExternalMouseFirstWasSelected) {
              m_LiveShowDMXStageView.removeSelectedDMXDevice(o_DMXDeviceView.getDMXDevice());
            } else {
              m_LiveShowDMXStageView.addSelectedDMXDevice(o_DMXDeviceView.getDMXDevice());
            }

          }

          // The current point becomes the start of the next segment.
          m_ExternalMouseLastX = e.getX();
          m_ExternalMouseLastY = e.getY();

        }

        @Override
        public void mouseReleased(MouseEvent e) {

          // Clearing the first view and last point makes the next drag choose its mode and
          // starting point again.
          m_ExternalMouseFirstView = null;
          m_ExternalMouseLastX = null;
          m_ExternalMouseLastY = null;

          synchronized (s_SyncDMXDeviceViews) {
            for (int intDMXDeviceView = 0; intDMXDeviceView < m_DMXDeviceViews.size(); intDMXDeviceView++) {
              DMXDeviceView o_DMXDeviceView = m_DMXDeviceViews.get(intDMXDeviceView);
              o_DMXDeviceView.externalMouseReleased(e.getX(), e.getY());
            }
          }

        }
      };

      MouseWheelListener o_MouseWheelListener = new MouseWheelListener() {

        @Override
        public void mouseWheelMoved(MouseWheelEvent e) {

          // This can be null when the pointer is outside the scroll pane. setZoom receives it as
          // it is.
          Point positionScrollPane = m_JScrollPane.getMousePosition();

          // Each notch scales the zoom by 1.2: scrolling up zooms in, scrolling down zooms out.
          // From 1.0, two notches up give 1.44 and one notch down gives about 0.833. A rotation of
          // 0 leaves the zoom unchanged.
          if (e.getWheelRotation() < 0) {
            setZoom(m_Zoom * 1.2, e.getX(), e.getY(), positionScrollPane);
          } else if (e.getWheelRotation() > 0) {
            setZoom(m_Zoom / 1.2, e.getX(), e.getY(), positionScrollPane);
          }

        }
      };

      m_JPanel_DeviceViews.addMouseListener(o_MouseAdapter);
      m_JPanel_DeviceViews.addMouseMotionListener(o_MouseAdapter);
      m_JPanel_DeviceViews.addMouseWheelListener(o_MouseWheelListener);

    }

    /**
     * Close Screen.
     */
    public void close() {
      // The settings dialog is a single shared instance. It is hidden only while it edits this
      // area, so closing another area leaves it open.
      if ((s_DeviceAreaSettings != null) && (s_DeviceAreaSettings.getDMXDeviceArea() == this)) {
        s_DeviceAreaSettings.setVisible(false);
      }
    }

    /**
     * Per-drag state for the brush selection. It is valid from the first hit until mouse release.
     */
    private ArrayList<DMXDeviceView> m_ExternalMouseDeviceViews;

    private DMXDeviceView m_ExternalMouseFirstView;

    private boolean m_ExternalMouseFirstWasSelected;

    private Integer m_ExternalMouseLastX;

    private Integer m_ExternalMouseLastY;

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

      if (out == null) {
        return;
      }

      out.writeInt(SOFTWAREVERSION);

      out.writeUTF(m_ID);
      out.writeUTF(m_Name);
      out.writeDouble(m_Zoom);

      out.writeInt(m_Image_X);
      out.writeInt(m_Image_Y);
      out.writeInt(m_Image_Width);
      out.writeInt(m_Image_Height);

      ImagesTools.writeImage(out, m_Image);

    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

      if (in == null) {
        return;
      }

      // This consumes the version so the fields that follow line up. The value does not change how
      // they are read.
      in.readInt();

      m_ID = in.readUTF();
      m_Name = in.readUTF();
      m_Zoom = in.readDouble();

      m_Image_X = in.readInt();
      m_Image_Y = in.readInt();
      m_Image_Width = in.readInt();
      m_Image_Height = in.readInt();

      // The image is read last, matching the write order, and may come back as the stored null.
      m_Image = ImagesTools.readBufferedImage(in);

    }

    public String getID() {
      return m_ID;
    }

    /**
     * A null ID is ignored and the current ID is kept.
     */
    public void setID(String p_ID) {
      if (p_ID == null) {
        return;
      }
      m_ID = p_ID;
    }

    @Override
    public void setName(String p_Name) {
      // A null name is stored as an empty string, so getName never returns null after this.
      if (p_Name == null) {
        p_Name = "";
      }
      // Setting an equal name skips the refresh of the stage view.
      if (p_Name.equals(m_Name)) {
        return;
      }
      m_Name = p_Name;
      if (m_LiveShowDMXStageView != null) {
        m_LiveShowDMXStageView.refreshUI();
      }
    }

    @Override
    public String getName() {
      return m_Name;
    }

    public void setBackgroundImage(BufferedImage p_Image) {
      m_Image = p_Image;
      calculateNewSize();
      m_JPanel_DeviceViews.repaint();
    }

    public BufferedImage getBackgroundImage() {
      return m_Image;
    }

    /**
     * Setting an equal position returns early, skipping the size recalculation and the repaint.
     */
    public void setImage_Position(int p_Position_X, int p_Position_Y) {

      if ((m_Image_X == p_Position_X) && (m_Image_Y == p_Position_Y)) {
        return;
      }

      m_Image_X = p_Position_X;
      m_Image_Y = p_Position_Y;

      calculateNewSize();
      m_JPanel_DeviceViews.repaint();
    }

    /**
     * The single-axis setters go through setImage_Position so the no-change check and the
     * recalculation stay in one place.
     */
    public void setImage_X(int p_Position_X) {
      setImage_Position(p_Position_X, m_Image_Y);
    }

    public int getImage_X() {
      return m_Image_X;
    }

    public void setImage_Y(int p_Position_Y) {
      setImage_Position(m_Image_X, p_Position_Y);
    }

    public int getImage_Y() {
      return m_Image_Y;
    }

    /**
     * Setting an equal size returns early, the same as for the position. The values are stored as
     * given, with no check for zero or negative sizes.
     */
    public void setImage_Size(int p_Width, int p_Height) {

      if ((m_Image_Width == p_Width) && (m_Image_Height == p_Height)) {
        return;
      }

      m_Image_Width = p_Width;
      m_Image_Height = p_Height;

      calculateNewSize();
      m_JPanel_DeviceViews.repaint();
    }

    public void setImage_Width(int p_Width) {
      setImage_Size(p_Width, m_Image_Height);
    }

    public int getImage_Width() {
      return m_Image_Width;
    }

    public void setImage_Height(int p_Height) {
      setImage_Size(m_Image_Width, p_Height);
    }

    public int getImage_Height() {
      return m_Image_Height;
    }

    @Override
    public String getToolTipText() {
      return TOOLTIP_TAB_DEVICES;
    }

    public ImageIcon getIcon() {
      // The tab shows the selected icon whenever at least one device view in this area is
      // selected.
      if (m_SelectedDMXDeviceViews.size() > 0) {
        return s_Icon_DMX_Selected;
      }
      return s_Icon_DMX;
    }

  }

  private JTextField jTextField_FindFilter;

  private void jTextField_FindFilter_DocumentChanged() {
    filterDMXDevices(jTextField_FindFilter.getText());
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {

    if (evt.getSource() instanceof DMXDevice) {
      if ("dmxdeviceUniverse".equals(evt.getPropertyName())) {
      }
    }

  }

  private static ArrayList<LiveShowDMXStageViewListener> s_StageViewListeners;
  public static final Object s_SyncStageViewListener = new Object();

  /**
   * Add LiveShowDMXStageViewListener.
   *
   * @param p_LiveShowDMXStageViewListener LiveShowDMXStageViewListener
   */
  public static void addLiveShowStageViewListener(LiveShowDMXStageViewListener p_LiveShowDMXStageViewListener) {

    // A null listener is ignored. A listener that is already registered is not added twice, so
    // each event reaches it at most once.
    if (p_LiveShowDMXStageViewListener == null) {
      return;
    }

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.contains(p_LiveShowDMXStageViewListener)) {
        return;
      }
      s_StageViewListeners.add(p_LiveShowDMXStageViewListener);
    }

  }

  /**
   * Remove LiveShowDMXStageViewListener.
   *
   * @param p_LiveShowDMXStageViewListener LiveShowDMXStageViewListener
   */
  public static void removeLiveShowStageViewListener(LiveShowDMXStageViewListener p_LiveShowDMXStageViewListener) {

    if (p_LiveShowDMXStageViewListener == null) {
      return;
    }

    synchronized (s_SyncStageViewListener) {
      s_StageViewListeners.remove(p_LiveShowDMXStageViewListener);
    }

  }

  /**
   * Like the other notify methods, this copies the listener list under the lock and calls the
   * listeners after releasing it. A listener can therefore add or remove listeners during the
   * callback without changing the loop, and no callback runs while the lock is held.
   */
  public static void notifyDMXDeviceViewAdded(DMXDeviceView p_DMXDeviceView) {

    if (p_DMXDeviceView == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      // With no listeners there is nothing to copy, so the method returns at once.
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      // Null entries in the copy are skipped rather than called.
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXDeviceViewAdded(p_DMXDeviceView);
      }
    }

  }

  public static void notifyDMXDeviceViewRemoved(DMXDeviceView p_DMXDeviceView) {
    if (p_DMXDeviceView == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXDeviceViewRemoved(p_DMXDeviceView);
      }
    }
  }

  public static void notifyDMXDeviceViewSelected(DMXDeviceView p_DMXDeviceView, boolean p_Selected) {

    if (p_DMXDeviceView == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXDeviceViewSelected(p_DMXDeviceView, p_Selected);
      }
    }

  }

  public static void notifyDMXDeviceViewChanged(DMXDeviceView p_DMXDeviceView) {

    if (p_DMXDeviceView == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXDeviceViewChanged(p_DMXDeviceView);
      }
    }

  }

  public static void notifyDMXControlComponentAdded(DMXControlComponent p_DMXControlComponent, int p_Index) {
    if (p_DMXControlComponent == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXControlComponentAdded(p_DMXControlComponent, p_Index);
      }
    }

  }

  public static void notifyDMXControlComponentRemoved(DMXControlComponent p_DMXControlComponent, int p_Index) {
    if (p_DMXControlComponent == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXControlComponentRemoved(p_DMXControlComponent, p_Index);
      }
    }

  }

  public static void notifyDMXControlComponentVisible(DMXControlComponent p_DMXControlComponent, int p_Index, boolean p_Visible) {
    if (p_DMXControlComponent == null) {
      return;
    }

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventDMXControlComponentVisible(p_DMXControlComponent, p_Index, p_Visible);
      }
    }

  }

  /**
   * Unlike the other notify methods there is no object to check for null here. The change type is
   * passed to the listeners unchanged.
   */
  public static void notifyControlGroupsChangeType(int p_ControlGroupsChangeType) {

    ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;

    synchronized (s_SyncStageViewListener) {
      if (s_StageViewListeners.size() <= 0) {
        return;
      }
      o_StageViewListeners = new ArrayList<>(s_StageViewListeners.size());
      o_StageViewListeners.addAll(s_StageViewListeners);
    }

    LiveShowDMXStageViewListener o_StageViewListener;

    for (int intListener = 0; intListener < o_StageViewListeners.size(); intListener++) {
      o_StageViewListener = o_StageViewListeners.get(intListener);
      if (o_StageViewListener != null) {
        o_StageViewListener.eventControlGroupsChangeType(p_ControlGroupsChangeType);
      }
    }

  }

}
