/*
 * Stand-in for kevin's DelegationAdapter library (com.kevin.delegationadapter, not served by Maven
 * Central): the delegates of one DelegationAdapter, each one a view type.
 */
package com.kevin.delegationadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterDelegatesManager {

    private final List<AdapterDelegate<Object, RecyclerView.ViewHolder>> delegates = new ArrayList<>();
    private final List<Class<?>> itemClasses = new ArrayList<>();

    @SuppressWarnings("unchecked")
    void addDelegate(AdapterDelegate<?, ?> delegate) {
        for (AdapterDelegate<Object, RecyclerView.ViewHolder> added : delegates) {
            if (added.getClass() == delegate.getClass() && added.getTag().equals(delegate.getTag())) {
                throw new IllegalArgumentException("delegate " + delegate.getClass().getName()
                        + " with tag \"" + delegate.getTag() + "\" was already added");
            }
        }
        delegates.add((AdapterDelegate<Object, RecyclerView.ViewHolder>) delegate);
        itemClasses.add(itemClassOf(delegate.getClass()));
    }

    /**
     * The view type of an item is the index of the first delegate that takes it.
     */
    int getItemViewType(Object item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            Class<?> itemClass = itemClasses.get(i);
            if ((item == null || itemClass.isInstance(item)) && delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("no delegate for item at position " + position + ": " + item);
    }

    public AdapterDelegate<Object, RecyclerView.ViewHolder> getDelegate(int viewType) {
        return viewType >= 0 && viewType < delegates.size() ? delegates.get(viewType) : null;
    }

    /**
     * Reads T of AdapterDelegate<T, VH> off the delegate's class, resolving type variables of the
     * classes in between; Object when it stays unknown.
     */
    private static Class<?> itemClassOf(Class<?> delegateClass) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = delegateClass;
        while (c != null && c != AdapterDelegate.class) {
            Type superType = c.getGenericSuperclass();
            Class<?> superClass = c.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    while (arg instanceof TypeVariable && bound.containsKey(arg)) {
                        arg = bound.get(arg);
                    }
                    bound.put(vars[i], arg);
                }
            }
            c = superClass;
        }
        Type item = bound.get(AdapterDelegate.class.getTypeParameters()[0]);
        if (item instanceof ParameterizedType) {
            item = ((ParameterizedType) item).getRawType();
        }
        return item instanceof Class ? (Class<?>) item : Object.class;
    }
}
