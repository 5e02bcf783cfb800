/*
 * Final holder of two public longs, seconds and microseconds, with no range checks.
 */
package serialPort.purejavacomm.jtermios;

public final class TimeVal {
    public long tv_sec;
    public long tv_usec;
}
