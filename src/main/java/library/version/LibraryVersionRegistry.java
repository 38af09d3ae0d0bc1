/*
 * Lazily created process-wide registry that holds a set of tags and hands it out as a read-only
 * view.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {

    private static volatile LibraryVersionRegistry instance = null;

    private final Set registeredTags = new HashSet();

    LibraryVersionRegistry() {
    }

    public static LibraryVersionRegistry getInstance() {
        LibraryVersionRegistry libraryVersionRegistry = instance;
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second check under the class lock stops two threads from each creating
        // a registry.
        if (libraryVersionRegistry == null) {
            synchronized (LibraryVersionRegistry.class) {
                libraryVersionRegistry = instance;
                if (libraryVersionRegistry == null) {
                    libraryVersionRegistry = new LibraryVersionRegistry();
                    instance = libraryVersionRegistry;
                }
            }
        }
        return libraryVersionRegistry;
    }

    Set getTags() {
        Set unmodifiableSet;
        synchronized (this.registeredTags) {
            // The view wraps the live set rather than a copy, so later changes to the set show
            // through it; only the wrapping runs under the set's lock.
            unmodifiableSet = Collections.unmodifiableSet(this.registeredTags);
        }
        return unmodifiableSet;
    }
}
