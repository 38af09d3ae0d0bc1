/*
 * Provides a user-agent string made of name/version entries for every LibraryVersion in the
 * container's set, joined by single spaces. The constructor builds the string from the injected
 * set once. getUserAgent appends entries built from the registry's tags on each call, but only
 * when there are any.
 */
package library.version;

import components.ComponentDependency;
import components.ComponentSpec;
import components.DependencyContainer;

import java.util.Iterator;
import java.util.Set;

public class UserAgentPublisher implements UserAgentProvider {
    private final String userAgent;
    private final LibraryVersionRegistry registry;

    UserAgentPublisher(Set set, LibraryVersionRegistry libraryVersionRegistry) {
        this.userAgent = buildUserAgent(set);
        this.registry = libraryVersionRegistry;
    }

    public static ComponentSpec component() {
        return ComponentSpec.builder(UserAgentProvider.class).add(ComponentDependency.setOf(LibraryVersion.class)).factory(container -> UserAgentPublisher.createInstance(container)).build();
    }

    private static UserAgentProvider createInstance(DependencyContainer container) {
        return new UserAgentPublisher(container.getAll(LibraryVersion.class), LibraryVersionRegistry.getInstance());
    }

    /**
     * Example: versions a 1.0 and b 2.0 give "a/1.0 b/2.0", and an empty set gives an empty
     * string. Every element must be a LibraryVersion or the cast fails, and the order follows the
     * set's iterator.
     */
    private static String buildUserAgent(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.getLibraryName());
            sb.append('/');
            sb.append(libraryVersion.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override // library.version.UserAgentProvider
    public String getUserAgent() {
        // With no tags the cached string is returned unchanged; otherwise a single space separates
        // it from the tag entries.
        if (this.registry.getTags().isEmpty()) {
            return this.userAgent;
        }
        return this.userAgent + ' ' + buildUserAgent(this.registry.getTags());
    }
}
