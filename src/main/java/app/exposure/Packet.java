/*
 * Plain mutable holder pairing a one-byte type with key and data byte arrays.
 */
package app.exposure;

public final class Packet {
    public byte type;
    public byte[] key;
    public byte[] data;
}
