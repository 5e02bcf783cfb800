/*
 * Plain mutable holder with public fields fd, events and revents and no behavior.
 */
package serialPort.purejavacomm.jtermios;

public class Pollfd {
    public int fd;
    public short events;
    public short revents;
}
