package de.dorlaza.shea.simulator.ontology;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class of every ontology object: it has an id and tells its listeners about property
 * changes. Instances are handed to the rule engine as facts.
 */
public abstract class SheaCategory implements Serializable {

    private static final long serialVersionUID = 2706454236571315290L;

    protected String _id;

    protected PropertyChangeSupport _propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * constructor
     */
    public SheaCategory(final String id) {
        _id = id;
    }

    public String getId() {
        return _id;
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        _propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Returns a new list of the elements of the given type, in their order.
     */
    protected <T> List<T> filterList(final List<?> list, final Class<T> type) {
        // A new list, so the caller may change it without touching the given one.
        final List<T> result = new ArrayList<T>();
        for (final Object element : list) {
            // isInstance is false for null, so null elements are dropped; subclasses of type are
            // kept.
            if (type.isInstance(element)) {
                result.add(type.cast(element));
            }
        }
        return result;
    }

}
