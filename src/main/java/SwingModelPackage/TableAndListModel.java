package SwingModelPackage;

import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Holder of the list models: an ordered list of items and a combo box model over such a list.
 */
public class TableAndListModel
{
    /**
     * Ordered list of items. Like every Swing model it is meant to be changed on the event
     * dispatch thread.
     */
    public static class ListModel<T> extends AbstractListModel<T>
    {
        /**
         * Holds items in insertion order. It may hold null items and duplicates.
         */
        private final ArrayList<T> m_Items;
        
        public ListModel()
        {
            super();
            m_Items = new ArrayList<>();
        }
        
        /**
         * Appends the item at the end of the list.
         */
        public void add(T p_Item)
        {
            m_Items.add(p_Item);
            int intIndex = m_Items.size() - 1;
            // Fired after the add, so listeners already see the new size.
            fireIntervalAdded(this, intIndex, intIndex);
        }
        
        /**
         * Removes the first occurrence of the item. Returns false when the list does not hold it.
         */
        public boolean remove(T p_Item)
        {
            // indexOf compares with equals, so the first equal item is removed, which need not be
            // the same instance.
            int intIndex = m_Items.indexOf(p_Item);
            if (intIndex < 0)
            {
                return false;
            }
            m_Items.remove(intIndex);
            // Fired after the removal, with the index the item had.
            fireIntervalRemoved(this, intIndex, intIndex);
            return true;
        }
        
        public int size()
        {
            return m_Items.size();
        }
        
        /**
         * Returns the item at that index, or null when the index is out of range.
         */
        public T get(int p_Index)
        {
            // Out of range gives null instead of an exception, and so does getElementAt. A stored
            // null item also gives null, so null alone does not mean out of range.
            if ((p_Index < 0) || (p_Index >= m_Items.size()))
            {
                return null;
            }
            return m_Items.get(p_Index);
        }
        
        @Override
        public int getSize()
        {
            return size();
        }
        
        @Override
        public T getElementAt(int p_Index)
        {
            return get(p_Index);
        }
        
        /**
         * Returns the first item whose name (its toString()) starts with p_Name, ignoring case.
         * Returns null when none does or when p_Name is null or empty.
         */
        public T findByName(String p_Name)
        {
            if ((p_Name == null) || p_Name.isEmpty())
            {
                return null;
            }
            
            for (int intIndex = 0; intIndex < m_Items.size(); intIndex++)
            {
                T o_Item = m_Items.get(intIndex);
                // Null items are skipped, not matched.
                if (o_Item == null)
                {
                    continue;
                }
                String stringName = o_Item.toString();
                // A case-insensitive prefix test over p_Name's length. For example, "ab" matches
                // "Abc", but "abcd" does not match "Abc" because the name is shorter.
                if ((stringName != null) && stringName.regionMatches(true, 0, p_Name, 0, p_Name.length()))
                {
                    return o_Item;
                }
            }
            return null;
        }
        
        /**
         * Returns a new combo box model over this list.
         */
        public ListModelWrapper<T> createListModelWrapper()
        {
            // Each call registers one more listener on this list.
            return new ListModelWrapper<>(this);
        }
    }
    
    /**
     * Combo box model over a ListModel. Size and elements come from the list, whose change events
     * are passed on to the wrapper's own listeners. The selected item belongs to the wrapper, so
     * several combo boxes over one list can select different items.
     */
    public static class ListModelWrapper<T> extends AbstractListModel<T> implements ComboBoxModel<T>
    {
        private final ListModel<T>  m_ListModel;
        /**
         * Typed Object as ComboBoxModel requires. The selection may be an item that is not in the
         * list, or null.
         */
        private Object              m_SelectedItem;
        
        private ListModelWrapper(ListModel<T> p_ListModel)
        {
            super();
            m_ListModel = p_ListModel;
            m_SelectedItem = null;
            
            // List events are fired again with the wrapper as source, because combo boxes listen
            // to the wrapper and not to the list. Indices pass unchanged because the wrapper shows
            // the same items at the same positions.
            m_ListModel.addListDataListener(new ListDataListener()
            {
                @Override
                public void intervalAdded(ListDataEvent p_ListDataEvent)
                {
                    fireIntervalAdded(ListModelWrapper.this, p_ListDataEvent.getIndex0(), p_ListDataEvent.getIndex1());
                }
                
                @Override
                public void intervalRemoved(ListDataEvent p_ListDataEvent)
                {
                    fireIntervalRemoved(ListModelWrapper.this, p_ListDataEvent.getIndex0(), p_ListDataEvent.getIndex1());
                }
                
                @Override
                public void contentsChanged(ListDataEvent p_ListDataEvent)
                {
                    fireContentsChanged(ListModelWrapper.this, p_ListDataEvent.getIndex0(), p_ListDataEvent.getIndex1());
                }
            });
        }
        
        public ListModel<T> getListModel()
        {
            return m_ListModel;
        }
        
        @Override
        public int getSize()
        {
            return m_ListModel.getSize();
        }
        
        @Override
        public T getElementAt(int p_Index)
        {
            return m_ListModel.getElementAt(p_Index);
        }
        
        /**
         * Sets the selected item and, when it changes, fires contentsChanged(-1, -1) as
         * DefaultComboBoxModel does.
         */
        @Override
        public void setSelectedItem(Object p_Item)
        {
            // Fires only on a real change. Null to null, or to an equal item, does nothing.
            // Non-null to null counts as a change.
            if (((m_SelectedItem != null) && (m_SelectedItem.equals(p_Item) == false)) ||
                ((m_SelectedItem == null) && (p_Item != null)))
            {
                m_SelectedItem = p_Item;
                // The indices -1, -1 tell listeners that the selection changed, not the items.
                fireContentsChanged(this, -1, -1);
            }
        }
        
        @Override
        public Object getSelectedItem()
        {
            return m_SelectedItem;
        }
    }
}
