package database.core;

/** Something that keeps the registrations of listeners that are waiting for data. */
public interface l_2 {
}
