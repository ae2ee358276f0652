package NorneVia;

import DMX512.DMXUniverse;
import DMXDevicePackage.DMXDeviceGroup;
import DMXDevicePackage.DMXDeviceView;

import DMXMixer.DMXControlComponent;
import LiveShowVirtualPackage.LiveShowVIPListener;

import SynchronizationPackage.EventQueueHandler;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class LiveShowDMXStageView extends JPanel implements LiveShowVIPListener, ListSelectionListener, PropertyChangeListener
{    
    private static final Object s_SyncDMXDeviceViews = new Object();    
    public static int s_GridWidth = 5;
    public static boolean s_GridEnabled = true;
    
    /**
     * Holds the device views of one stage area together with its zoom, selection, and optional
     * background image. Positions are kept in unzoomed norm units and multiplied by m_Zoom for
     * display.
     */
    public static class DMXDeviceArea extends JPanel implements Externalizable
    {
        private static class JPanel_DeviceViews extends JPanel
        { 
            DMXDeviceArea m_DMXDeviceArea;

            public JPanel_DeviceViews(DMXDeviceArea p_DMXDeviceArea)
            {
                super();
                m_DMXDeviceArea = p_DMXDeviceArea;
            }

            @Override
            public void paintComponent(Graphics p_Graphics)
            {
                if (p_Graphics == null) return;

                super.paintComponent(p_Graphics);

                BufferedImage o_BufferedImage = null;
                if (m_DMXDeviceArea != null)
                {
                    o_BufferedImage = m_DMXDeviceArea.getBackgroundImage();
                }
                // Without an area or an image, only the normal panel background is painted.
                if (o_BufferedImage == null) return;
                Graphics2D o_Graphics2D = (Graphics2D)p_Graphics;

                // The background image is drawn at its stored position and size scaled by the same
                // zoom as the device views, so both stay aligned.
                double doubleZoom = m_DMXDeviceArea.getZoom();
                int intX = (int)(m_DMXDeviceArea.getImage_X() * doubleZoom);
                int intY = (int)(m_DMXDeviceArea.getImage_Y() * doubleZoom);
                int intWidth = (int)(m_DMXDeviceArea.getImage_Width() * doubleZoom);
                int intHeight = (int)(m_DMXDeviceArea.getImage_Height() * doubleZoom);
                o_Graphics2D.drawImage(o_BufferedImage, intX, intY, intWidth, intHeight, null);
            }
        }  
        
        private JScrollPane m_JScrollPane;
        private JPanel_DeviceViews m_JPanel_DeviceViews;
        private Dimension m_JPanel_DeviceViews_Dimension;
        private LiveShowDMXStageView m_LiveShowDMXStageView;
        private ArrayList<DMXDeviceView> m_DMXDeviceViews;
        private ArrayList<DMXDeviceView> m_SelectedDMXDeviceViews;//muss sortiert sein wie gezeichnet wird, sodass der letzte Eintrag auch oben in der Selektions-Boxen angezeigt wird!
        private BufferedImage m_Image;
        private int m_Image_Width;
        private int m_Image_Height;
        private double m_Zoom;

        public boolean addDMXDeviceView(DMXDeviceView p_DMXDeviceView)
        {
            if (p_DMXDeviceView == null) return false;
            // Adding a view that is already present still counts as success but leaves its
            // position and zoom unchanged.
            if (m_DMXDeviceViews.contains(p_DMXDeviceView)) return true;
            
            p_DMXDeviceView.setZoom(m_Zoom);
            m_JPanel_DeviceViews.add(p_DMXDeviceView, p_DMXDeviceView.getAbsoluteConstraints());
            m_DMXDeviceViews.add(p_DMXDeviceView);
            p_DMXDeviceView.setVisible(true);

            calculateNewSize();

            return true;
        }

        public boolean addDMXDeviceView(DMXDeviceView p_DMXDeviceView, int p_Index)
        {
            if (p_DMXDeviceView == null) return false;
            // Unlike the other overload, the zoom is set even when the view is already present,
            // but it is then not moved.
            p_DMXDeviceView.setZoom(m_Zoom);
            if (m_DMXDeviceViews.contains(p_DMXDeviceView)) return true;
            
            m_JPanel_DeviceViews.add(p_DMXDeviceView, p_DMXDeviceView.getAbsoluteConstraints());
            m_DMXDeviceViews.add(p_DMXDeviceView);
            p_DMXDeviceView.setVisible(true);
            
            calculateNewSize();
            
            int intWidth;
            if (s_GridEnabled && s_GridWidth > 0)
            {                
               // The spacing is the view width rounded up to the next multiple of the grid. Width
               // 23 with grid 5 gives (4+1)*5 = 25, and an exact 25 also becomes 30, so neighbours
               // never touch.
               intWidth = (p_DMXDeviceView.getNormWidth() / s_GridWidth +1) * s_GridWidth;
            }
            else
            {
                // Without a grid, one unit of spacing is added so views placed side by side do not
                // overlap.
                intWidth = p_DMXDeviceView.getNormWidth()+1;
            }
            // The panel's x and y are negative while scrolled, so their negated, unzoomed values
            // give the top left of the visible area. Views added with increasing p_Index line up
            // to the right of it.
            p_DMXDeviceView.setNormPosition((int)(-m_JPanel_DeviceViews.getX()/m_Zoom + p_Index *intWidth), (int)(-m_JPanel_DeviceViews.getY()/m_Zoom));
            p_DMXDeviceView.refreshPosition();
            
            return true;
        }

        public boolean removeDMXDeviceView(DMXDeviceView p_DMXDeviceView)
        {
            if (p_DMXDeviceView == null) return false;
            if (!m_DMXDeviceViews.contains(p_DMXDeviceView)) return false;

            // The view is deselected first so the selection list never keeps a view that is no
            // longer on the panel.
            removeSelectedDMXDeviceView(p_DMXDeviceView);
            p_DMXDeviceView.setVisible(false);
            m_JPanel_DeviceViews.remove(p_DMXDeviceView);
            m_DMXDeviceViews.remove(p_DMXDeviceView);      

            calculateNewSize();
            
            return true;
        }

        public int getDMXDeviceViewCount()
        {
            return m_DMXDeviceViews.size();
        }

        public void addSelectedDMXDeviceView(DMXDeviceView p_DMXDeviceView)
        {
            // Selecting the same view twice does nothing, so the list holds each view once.
            if (m_SelectedDMXDeviceViews.contains(p_DMXDeviceView)) return;

            int intOldCount = m_SelectedDMXDeviceViews.size();
            m_SelectedDMXDeviceViews.add(p_DMXDeviceView);
            // Z order 0 paints the newly selected view above all others, which matches its place
            // at the end of the selection list.
            m_JPanel_DeviceViews.setComponentZOrder(p_DMXDeviceView, 0);
            // The stage view is refreshed only when the selection goes from empty to non-empty,
            // not on every added view.
            if (intOldCount == 0 && m_SelectedDMXDeviceViews.size() > 0)
            {
                m_LiveShowDMXStageView.refreshUI();
            }
        }

        public void removeSelectedDMXDeviceView(DMXDeviceView p_DMXDeviceView)
        {
            if (!m_SelectedDMXDeviceViews.contains(p_DMXDeviceView)) return;

            int intOldCount = m_SelectedDMXDeviceViews.size();
            m_SelectedDMXDeviceViews.remove(p_DMXDeviceView);
            // Like adding, this refreshes only on the change from some selected views to none.
            if (m_SelectedDMXDeviceViews.size() == 0 && intOldCount > 0)
            {
                m_LiveShowDMXStageView.refreshUI();
            }
        }

        public int getSelectedDMXDeviceViewCount()
        {
            return m_SelectedDMXDeviceViews.size();
        }

        public DMXDeviceView getSelectedDMXDeviceView(int p_Index)
        {
            // An index out of range returns null instead of throwing.
            if (p_Index < 0) return null;
            if (p_Index >= m_SelectedDMXDeviceViews.size()) return null;
            return m_SelectedDMXDeviceViews.get(p_Index);
        }

        public void revalidatePanel()
        {            
            m_JPanel_DeviceViews.revalidate();
        }

        public double getZoom()
        {
            return m_Zoom;
        }

        public void setZoom(double p_Zoom, int p_MouseViewX, int p_MouseViewY, Point p_MousePositionScrollPane)
        {
            // A negative zoom is treated as 1, so it then passes the range checks below and resets
            // the view to normal size.
            if (p_Zoom < 0)
            {
                p_Zoom = 1;
            }
            // Zoom stays within 0.25 to 8. A request outside that range is ignored rather than
            // clamped, so zoomPlus and zoomMinus simply stop at the limits.
            if (p_Zoom < 0.25)
            {
                return;
            }
            if (p_Zoom > 8)
            {
                return;
            }
            if (p_Zoom == m_Zoom)
            {
                return;
            }

            // The mouse point is converted to unzoomed coordinates with the old zoom, before
            // m_Zoom changes. At zoom 2, view x 400 gives 200, and after zooming to 4 it maps back
            // to 800.
            double intNormMouseX = p_MouseViewX / m_Zoom;
            double intNormMouseY = p_MouseViewY / m_Zoom;

            m_Zoom = p_Zoom;

            //Bound neu zeichnen lassen
            synchronized (s_SyncDMXDeviceViews)
            {
                for (int intView = 0; intView < m_DMXDeviceViews.size(); intView++)
                {
                    DMXDeviceView o_DMXDeviceView = m_DMXDeviceViews.get(intView);
                    if (o_DMXDeviceView != null)
                    {
                        o_DMXDeviceView.setZoom(m_Zoom);
                    }
                }
            }
            // These are the positions of the same stage point under the new zoom. The scroll bars
            // are shifted by them so that point stays under the mouse, or at the centre of the
            // viewport when no mouse position is given.
            int intNewX = (int)(intNormMouseX * m_Zoom);
            int intNewY = (int)(intNormMouseY * m_Zoom);
            calculateNewSize();

            // Scrolling waits for the event queue because calculateNewSize only revalidates. The
            // panel's new preferred size must be laid out first, or the scroll bar clamps the
            // value to the old extent.
            EventQueueHandler.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    if (p_MousePositionScrollPane != null)
                    {
                        m_JScrollPane.getHorizontalScrollBar().setValue(intNewX  - p_MousePositionScrollPane.x);
                        m_JScrollPane.getVerticalScrollBar().setValue(intNewY - p_MousePositionScrollPane.y);
                    }
                    else
                    {
                        m_JScrollPane.getHorizontalScrollBar().setValue(intNewX - m_JScrollPane.getWidth() / 2);
                        m_JScrollPane.getVerticalScrollBar().setValue(intNewY - m_JScrollPane.getHeight() / 2);
                    }
                }
            });
        }

        public void zoomNull()
        {
            setZoom(1, 0, 0, null);
        }

        public void zoomPlus()
        {
            setZoom(m_Zoom * 1.2, -m_JPanel_DeviceViews.getX() + m_JScrollPane.getWidth() / 2, -m_JPanel_DeviceViews.getY() + m_JScrollPane.getHeight() / 2, null);
        }

        public void zoomMinus()
        {
            setZoom(m_Zoom / 1.2, -m_JPanel_DeviceViews.getX() + m_JScrollPane.getWidth() / 2, -m_JPanel_DeviceViews.getY() + m_JScrollPane.getHeight() / 2, null);
        }

        /**
         * p_DiffX and p_DiffY are the pointer movement in zoomed pixels since the drag started.
         * p_NormPosition_DragStart is the actor's norm position at that moment.
         */
        public void movePosition_DMXDeviceViews(final DMXDeviceView p_Actor, boolean p_Selected, Point p_NormPosition_DragStart, int p_DiffX, int p_DiffY)
        {
            if (p_Actor == null) return;
            
            // The drag start minus the current position is the distance already moved during this
            // drag. Adding it to the zoom-corrected mouse delta makes the diff relative to the
            // current position, so repeated drag events do not add up.
            int intOldNormPosX = p_NormPosition_DragStart.x - p_Actor.getNormPositionX();
            int intOldNormPosY = p_NormPosition_DragStart.y - p_Actor.getNormPositionY();
            
            double doubleNormDiffX = (p_DiffX/m_Zoom + intOldNormPosX);
            double doubleNormDiffY = (p_DiffY/m_Zoom + intOldNormPosY); 
            if (s_GridEnabled && s_GridWidth > 0)
            {
                // This is the grid line nearest to the actor. Position 12 with grid 5 gives
                // (int)(2.4+0.5)*5 = 10.
                int intActualGrid = (int)((double)p_Actor.getNormPositionX() / (double)(s_GridWidth) + 0.5) * s_GridWidth;
                // The movement snaps in whole grid steps. The diff only becomes non-zero once the
                // pointer passes the next grid line beyond the nearest one. From 12 (nearest 10),
                // a diff of 4 reaches 16 > 15, so the diff becomes 3 and the view lands on 15. A
                // diff of 2 reaches only 14, so the view stays put.
                if (doubleNormDiffX > 0)
                {
                    if (p_Actor.getNormPositionX() + doubleNormDiffX > intActualGrid + s_GridWidth)
                    {
                        doubleNormDiffX = (intActualGrid + s_GridWidth) - p_Actor.getNormPositionX();
                    }
                    else
                    {
                        doubleNormDiffX = 0;
                    }
                }
                else
                {
                    if (p_Actor.getNormPositionX() + doubleNormDiffX < intActualGrid - s_GridWidth)
                    {
                        doubleNormDiffX = (intActualGrid - s_GridWidth) - p_Actor.getNormPositionX();
                    }
                    else
                    {
                        doubleNormDiffX = 0;
                    }
                }
                
                intActualGrid = (int)((double)p_Actor.getNormPositionY() / (double)(s_GridWidth) + 0.5) * s_GridWidth;
                if (doubleNormDiffY > 0)
                {
                    if (p_Actor.getNormPositionY() + doubleNormDiffY > intActualGrid + s_GridWidth)
                    {
                        doubleNormDiffY = (intActualGrid + s_GridWidth) - p_Actor.getNormPositionY();
                    }
                    else
                    {
                        doubleNormDiffY = 0;
                    }
                }
                else
                {
                    if (p_Actor.getNormPositionY() + doubleNormDiffY < intActualGrid - s_GridWidth)
                    {
                        doubleNormDiffY = (intActualGrid - s_GridWidth) - p_Actor.getNormPositionY();
                    }
                    else
                    {
                        doubleNormDiffY = 0;
                    }
                }                
            }
            

            synchronized (s_SyncDMXDeviceViews)
            {
                // In the first pass the shared diff is reduced until no selected view would reach
                // a negative position. The second pass applies that same diff to all selected
                // views, so the group keeps its relative layout. Both passes must see the same
                // diff, so they stay in this order.
                if (p_Selected)
                {
                    for (int intDMXDeviceView = 0; intDMXDeviceView < m_DMXDeviceViews.size(); intDMXDeviceView++)
                    {
                        DMXDeviceView o_DMXDeviceView = m_DMXDeviceViews.get(intDMXDeviceView);
                        if (o_DMXDeviceView.getSelected())
                        {
                            if (o_DMXDeviceView.getNormPositionX() + doubleNormDiffX < 0)
                            {
                                doubleNormDiffX = - o_DMXDeviceView.getNormPositionX();                                
                            }
                            if (o_DMXDeviceView.getNormPositionY() + doubleNormDiffY < 0)
                            {
                                doubleNormDiffY = - o_DMXDeviceView.getNormPositionY();                                
                            }
                        }
                    }
                    for (int intDMXDeviceView = 0; intDMXDeviceView < m_DMXDeviceViews.size(); intDMXDeviceView++)
                    {
                        DMXDeviceView o_DMXDeviceView = m_DMXDeviceViews.get(intDMXDeviceView);
                        if (o_DMXDeviceView.getSelected())
                        {
                            o_DMXDeviceView.setNormPosition((int)(o_DMXDeviceView.getNormPositionX() + doubleNormDiffX), (int)(o_DMXDeviceView.getNormPositionY() + doubleNormDiffY));
                            o_DMXDeviceView.refreshPosition();
                        }
                    }
                }
                else
                {
                    // When only the actor moves, there is no lower bound at zero here.
                    p_Actor.setNormPosition((int)(p_Actor.getNormPositionX() + doubleNormDiffX), (int)(p_Actor.getNormPositionY() + doubleNormDiffY));
                    p_Actor.refreshPosition();
                }
            }

            calculateNewSize();

            // After the move, this scrolls just enough to bring the actor's whole zoomed bounds
            // into the viewport. It runs on the event queue so the new panel size from
            // calculateNewSize is laid out first.
            EventQueueHandler.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    if (p_Actor.getNormPositionX() * m_Zoom < m_JScrollPane.getHorizontalScrollBar().getValue())
                    {
                        m_JScrollPane.getHorizontalScrollBar().setValue((int) (p_Actor.getNormPositionX() * m_Zoom));
                    }
                    if ((p_Actor.getNormPositionX() + p_Actor.getNormWidth()) * m_Zoom > m_JScrollPane.getHorizontalScrollBar().getValue() + m_JScrollPane.getWidth())
                    {
                        m_JScrollPane.getHorizontalScrollBar().setValue((int) ((p_Actor.getNormPositionX() + p_Actor.getNormWidth()) * m_Zoom - m_JScrollPane.getWidth()));
                    }
                    if (p_Actor.getNormPositionY() * m_Zoom < m_JScrollPane.getVerticalScrollBar().getValue())
                    {
                        m_JScrollPane.getVerticalScrollBar().setValue((int) (p_Actor.getNormPositionY() * m_Zoom));
                    }
                    if ((p_Actor.getNormPositionY() + p_Actor.getNormHeight()) * m_Zoom > m_JScrollPane.getVerticalScrollBar().getValue() + m_JScrollPane.getHeight())
                    {
                        m_JScrollPane.getVerticalScrollBar().setValue((int) ((p_Actor.getNormPositionY() + p_Actor.getNormHeight()) * m_Zoom - m_JScrollPane.getHeight()));
                    }
                }
            });

        }
               
        /**
         * The panel must cover the farthest right and bottom edge of every view's constraints and,
         * when an image is set, the image scaled by the current zoom. With no views and no image
         * the size is 0 by 0.
         */
        public void calculateNewSize()
        {
            int intNewWidth = 0;
            int intNewHeight = 0;
            for (int intDMXDeviceView = 0; intDMXDeviceView < m_DMXDeviceViews.size(); intDMXDeviceView++)
            {
                DMXDeviceView o_DMXDeviceView = m_DMXDeviceViews.get(intDMXDeviceView);
                if (o_DMXDeviceView == null) continue;
                AbsoluteConstraints o_AbsoluteConstraints = o_DMXDeviceView.getAbsoluteConstraints();
                if (o_AbsoluteConstraints == null) continue;
                
                int intValue = o_AbsoluteConstraints.getX() + o_AbsoluteConstraints.getWidth();
                if (intValue > intNewWidth)
                {
                    intNewWidth = intValue;
                }
                int intValue2 = o_AbsoluteConstraints.getY() + o_AbsoluteConstraints.getHeight();
                if (intValue2 > intNewHeight)
                {
                    intNewHeight = intValue2;
                }
            }
            if (m_Image != null)
            {
                int intValue = (int)(m_Image_Width * m_Zoom);
                if (intValue > intNewWidth)
                {
                    intNewWidth = intValue;
                }
                int intValue2 = (int)(m_Image_Height * m_Zoom);
                if (intValue2 > intNewHeight)
                {
                    intNewHeight = intValue2;
                }
            }

            // Minimum and preferred size are only replaced when the extent changed. Revalidate and
            // repaint still run every time, because positions may have moved without changing the
            // extent.
            if (intNewWidth != m_JPanel_DeviceViews_Dimension.getWidth() || intNewHeight != m_JPanel_DeviceViews_Dimension.getHeight())
            {
                m_JPanel_DeviceViews_Dimension.setSize(intNewWidth, intNewHeight);
                setNewSize();
            }
            m_JPanel_DeviceViews.revalidate();
            m_JPanel_DeviceViews.repaint();

        }
        
        private void setNewSize()
        {
            m_JPanel_DeviceViews.setMinimumSize(m_JPanel_DeviceViews_Dimension);
            m_JPanel_DeviceViews.setPreferredSize(m_JPanel_DeviceViews_Dimension);
        }
        
        public static class DMXDeviceAreaClipboard
        {
            private DMXDeviceArea m_DMXDeviceArea;
            private ArrayList<DMXDeviceView> m_DMXDeviceViews;

            DMXDeviceAreaClipboard()
            {
                initMembers();
            }

            private void initMembers()
            {
                m_DMXDeviceArea = null;
                m_DMXDeviceViews = new ArrayList<>();
            }
            
            public void close()
            {
                clear();
            }
            
            public void clear()
            {
                clearDMXDeviceViews();
                m_DMXDeviceArea = null;
            }
            
            public void setDMXDeviceArea(DMXDeviceArea p_DMXDeviceArea)
            {
                m_DMXDeviceArea = p_DMXDeviceArea;
            }
            
            public DMXDeviceArea getDMXDeviceArea()
            {
                return m_DMXDeviceArea;
            }

            private void clearDMXDeviceViews()
            {
                m_DMXDeviceViews.clear();
            }

            public void addDMXDeviceView(DMXDeviceView p_DMXDeviceView)
            {
                if (p_DMXDeviceView == null) return;

                // The clipboard keeps each view only once and ignores null.
                if (m_DMXDeviceViews.contains(p_DMXDeviceView)) return;
                m_DMXDeviceViews.add(p_DMXDeviceView);
            }

            public void removeDMXDeviceView(DMXDeviceView p_DMXDeviceView)
            {
                if (p_DMXDeviceView == null) return;
                
                m_DMXDeviceViews.remove(p_DMXDeviceView);
                // Once the last view is removed, the clipboard also forgets its source area.
                if (m_DMXDeviceViews.size() <= 0)
                {
                    m_DMXDeviceArea = null;
                }
            }

            public int getDMXDeviceViewCount()
            {
                return m_DMXDeviceViews.size();
            }

            public DMXDeviceView getDMXDeviceView(int p_Index)
            {
                if (p_Index < 0) return null;
                if (p_Index >= m_DMXDeviceViews.size()) return null;
                return m_DMXDeviceViews.get(p_Index);
            }
        }        
    }
    
    public interface LiveShowDMXStageViewListener
    {        
        void eventDMXDeviceGroupAdded(DMXDeviceGroup p_DMXDeviceGroup);
        void eventDMXDeviceGroupRemoved(DMXDeviceGroup p_DMXDeviceGroup);
        void eventDMXDeviceGroupChanged(DMXDeviceGroup p_DMXDeviceGroup);

        void eventDMXUniverseAdded(DMXUniverse p_DMXUniverse);
        void eventDMXUniverseRemoved(DMXUniverse p_DMXUniverse);
        void eventDMXUniverseChanged(DMXUniverse p_DMXUniverse);

        void eventDMXDeviceViewAdded(DMXDeviceView p_DMXDeviceView);
        void eventDMXDeviceViewRemoved(DMXDeviceView p_DMXDeviceView);
        void eventDMXDeviceViewChanged(DMXDeviceView p_DMXDeviceView);
        void eventDMXDeviceViewSelected(DMXDeviceView p_DMXDeviceView, boolean p_Selected);

        void eventDMXControlComponentAdded(DMXControlComponent p_DMXControlComponent, int p_UniverseNumber);
        void eventDMXControlComponentRemoved(DMXControlComponent p_DMXControlComponent, int p_UniverseNumber);
        void eventDMXControlComponentVisible(DMXControlComponent p_DMXControlComponent, int p_UniverseNumber, boolean p_Visible);

        void eventControlGroupsChangeType(int p_Type);
    }
}
