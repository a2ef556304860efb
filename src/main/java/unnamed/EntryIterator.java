/*
 * Yields Map.Entry values from a MixedMap, reading its list by index and then its map through one
 * entry-set iterator, and supports removal from either.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/* Iterates the list entries first, then the map entries; the map iterator is created lazily */

public final class EntryIterator implements Iterator
{
	public final MixedMap owner;
	/**
	 * Index of the last list entry returned; it is -1 before the first next(), so that call reads
	 * index 0.
	 */
	public int idx;

	public Iterator iterator;
	public boolean incremented;

	public EntryIterator( MixedMap owner )
	{
		this.owner = owner;
		idx = -1;
	}

	public final Iterator getEntryIterator()
	{
		if ( iterator == null )
		{
			iterator = owner.map.entrySet().iterator();
		}
		return iterator;
	}

	@Override
	public boolean hasNext()
	{
		// The isEmpty test lets an empty map answer false without creating the entry iterator.
		return idx + 1 < owner.list.size() ||
			!owner.map.isEmpty() && getEntryIterator().hasNext();
	}

	@Override
	public Object next()
	{
		incremented = true;
		Map.Entry result;
		if ( ++idx < owner.list.size() )
		{
			result = (Map.Entry)owner.list.get( idx );
		}
		else
		{
			result = (Map.Entry)getEntryIterator().next();
		}
		return result;
	}

	@Override
	public void remove()
	{
		if ( !incremented )
		{
			throw new IllegalStateException( "remove() was called before next()" );
		}
		incremented = false;
		owner.onStructureChange();
		if ( idx < owner.list.size() )
		{
			// Post-decrement removes entry idx and then steps back, so the following next() reads
			// the same index again.
			owner.removeListEntry( idx-- );
		}
		else
		{
			getEntryIterator().remove();
		}
	}

}
