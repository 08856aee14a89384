/*
 * Holds recent elements up to maxSize in insertion order and reports whether an offered element
 * was new.
 */
package com.evrario.havitms.push;

import java.util.LinkedList;

/**
 * 带最大容量的去重队列，当消息重复时，不会添加进队列中
 *
 * @property maxSize 最大容量
 */
public final class UniqueLinkedQueue<E> {
    private final LinkedList<E> queue = new LinkedList<>();
    private final int maxSize;

    public UniqueLinkedQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * 添加消息到末尾
     *
     * @return 消息不重复则添加，返回true；消息重复，返回false
     */
    public final boolean offer(E element) {
        // When full, the oldest element is dropped first, for example a,b with maxSize 2 becomes
        // b,c after offering c.
        if (queue.size() >= maxSize) {
            queue.poll();
        }
        // The duplicate check is a linear equals scan of the list.
        boolean contains = queue.contains(element);
        if (!contains) {
            queue.offer(element);
            return true;
        }
        return false;
    }

}
