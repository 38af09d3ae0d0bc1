/*
 * Wraps each component from a registrar so that creating any component with a non-null name runs
 * inside a trace section labelled with that name, while unnamed components pass through unchanged.
 * processRegistrar builds the new list, and each wrapper calls traceComponent whenever its factory
 * is invoked.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {

    // Creates the component inside a trace section named after it.
    private static Object traceComponent(String name, final Component component, final ComponentContainer container) {
        try {
            ComponentTrace.begin(name);
            return component.getFactory().create(container);
        } finally {
            ComponentTrace.end();
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        List arrayList = new ArrayList();
        for (final Component component : componentRegistrar.getComponents()) {
            final String name = component.getName();
            // An unnamed component has no label for a section, so it is added as is, with its
            // original factory.
            if (name == null) {
                arrayList.add(component);
            } else {
                arrayList.add(component.withFactory(container -> TracingComponentRegistrar.traceComponent(name, component, container)));
            }
        }
        return arrayList;
    }
}
