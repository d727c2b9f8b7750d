/*
 * Gathers every key of every non-null candidate bundle of the chain once, in the constructor, into
 * an insertion-ordered set; the enumeration then walks that snapshot, so each key appears once at
 * the place where it was first found.
 */
package com.valtarex.lib.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Enumerates each key of every candidate bundle of a ResourceBundleChain once.
 */
class KeyEnumeration implements Enumeration
{
    private final Iterator keys;

    KeyEnumeration( ResourceBundleChain chain)
    {
        // LinkedHashSet keeps first-seen order and drops repeats; for example, candidates with
        // keys a, b and b, c enumerate as a, b, c.
        Set found = new LinkedHashSet();
        for (int i = 0; i < ResourceBundleChain.getCandidateCount( chain); i++)
        {
            ResourceBundle bundle = ResourceBundleChain.getCandidate( chain, i);
            if (bundle != null)
            {
                for (Enumeration e = bundle.getKeys(); e.hasMoreElements();)
                    found.add( e.nextElement());
            }
        }
        // Keys added to a bundle after construction are not seen.
        keys = found.iterator();
    }

    public boolean hasMoreElements()
    {
        return keys.hasNext();
    }

    public Object nextElement()
    {
        // Throws NoSuchElementException once the keys are used up, as the iterator does.
        return keys.next();
    }
}
