/*
 * Builds component specs that each add one LibraryVersion to a set. The fixed form wraps a given
 * name and version. The context form declares Context as a required dependency and, when the
 * container builds the value, passes that Context to the resolver to get the version string.
 */
package library.version;

import android.content.Context;

import components.ComponentDependency;
import components.ComponentSpec;
import components.DependencyContainer;

public abstract class LibraryVersionComponent {

    public interface VersionResolver {
        String resolve(Object obj);
    }

    public static ComponentSpec libraryVersion(String libraryName, String version) {
        return ComponentSpec.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    public static ComponentSpec libraryVersionFromContext(String libraryName, VersionResolver versionResolver) {
        return ComponentSpec.intoSetBuilder(LibraryVersion.class).add(ComponentDependency.required(Context.class)).factory(container -> LibraryVersionComponent.createFromContext(libraryName, versionResolver, container)).build();
    }

    private static LibraryVersion createFromContext(String libraryName, VersionResolver versionResolver, DependencyContainer container) {
        // The cast to Context holds because the spec declared Context as a required dependency.
        return LibraryVersion.create(libraryName, versionResolver.resolve((Context) container.get(Context.class)));
    }
}
