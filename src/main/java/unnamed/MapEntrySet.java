/*
 * Presents the entries of a SortedEntryMap as a set view whose changes go straight to that map.
 * Membership compares an entry's value with the map's value for the entry's key, and add and
 * remove call contains first, so each reports whether the map actually changed.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet
  {
    public final SortedEntryMap map;

    public MapEntrySet(SortedEntryMap backingMap)
      {
        map = backingMap;
      }

    @Override
    public Iterator iterator()
      {
        return new EntryIterator(map);
      }

    @Override
    public final boolean add(Object o)
      {
        Map.Entry e = (Map.Entry)o;
        if (!contains(e))
          {
            Comparable k = (Comparable)e.getKey();
            Object v = e.getValue();
            map.putValue(k, v);
            return true;
          }
        else
            return false;
      }

    @Override
    public final void clear()
      {
        map.clear();
      }

    @Override
    public final boolean contains(Object o)
      {
        Map.Entry e = (Map.Entry)o;
        Object k = e.getKey();
        Object v = map.get(k);
        Object ev = e.getValue();
        // Values match when both are the same reference, which covers both being null, or when
        // equals says so.
        return v == ev || (v != null && v.equals(ev));
      }

    @Override
    public final boolean remove(Object o)
      {
        Map.Entry e = (Map.Entry)o;
        if (contains(e))
          {
            map.remove(e.getKey());
            return true;
          }
        else
            return false;
      }

    @Override
    public final int size()
      {
        return map.size();
      }
  }
