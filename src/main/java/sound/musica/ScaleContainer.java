/*
 * Collects scales in insertion order in a Vector. getScales copies them into a fresh array, and
 * toString joins each scale's own text, one per line, giving an empty string when none were added.
 */
package sound.musica;

import java.util.Vector;

public class ScaleContainer
    {
    private Vector v = new Vector();

    public void add(ScaleInterface si)
        {
        v.addElement(si);
        }
        
    public ScaleInterface[] getScales()
        {
        ScaleInterface[] si = new ScaleInterface[v.size()];
        v.copyInto(si);
        return si;
        }
        
    @Override
    public String toString()
        {
        ScaleInterface[] si = getScales();
        String s = "";
        
        for(int i = 0; i < si.length; i++)
            s += si[i].toString() + "\n";
        
        return s;
        }
    }
