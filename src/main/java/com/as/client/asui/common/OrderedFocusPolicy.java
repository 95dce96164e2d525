/*
 * Moves keyboard focus through a fixed list of components, one place forward or back, wrapping at
 * both ends; the container argument is never used.
 */
package com.as.client.asui.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

/**
 * Focus order that follows a given list of components, wrapping round at both ends.
 */
public class OrderedFocusPolicy extends FocusTraversalPolicy {

    private final Vector order;

    public OrderedFocusPolicy(Vector components) {
        // A null list becomes empty, so every method returns null; a given Vector is kept, not
        // copied, so later changes to it change the order.
        order = components == null ? new Vector() : components;
    }

    private Component step(Component current, int direction) {
        if (order.isEmpty()) {
            return null;
        }
        int index = order.indexOf(current);
        int size = order.size();
        // A component not in the list goes to the first one; adding size keeps the sum
        // non-negative, e.g. size 3, index 0, backward: (0-1+3)%3 = 2.
        int next = index < 0 ? 0 : (index + direction + size) % size;
        return (Component) order.elementAt(next);
    }

    @Override
    public Component getComponentAfter(Container root, Component current) {
        return step(current, 1);
    }

    @Override
    public Component getComponentBefore(Container root, Component current) {
        return step(current, -1);
    }

    @Override
    public Component getFirstComponent(Container root) {
        return order.isEmpty() ? null : (Component) order.firstElement();
    }

    @Override
    public Component getLastComponent(Container root) {
        return order.isEmpty() ? null : (Component) order.lastElement();
    }

    @Override
    public Component getDefaultComponent(Container root) {
        return getFirstComponent(root);
    }
}
