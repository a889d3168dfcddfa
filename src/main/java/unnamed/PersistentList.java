package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class PersistentList<E> implements Iterable<E> {

	private static final PersistentList<Object> EMPTY = new PersistentList<Object>();

	@SuppressWarnings("unchecked")
	public static <E> PersistentList<E> empty() {
		return (PersistentList<E>) EMPTY;
	}

	private final int size;
	public final E head;
	public final PersistentList<E> tail;

	private PersistentList() {
		size = 0;
		head = null;
		tail = null;
	}

	private PersistentList(E head, PersistentList<E> tail) {
		this.head = head;
		this.tail = tail;
		size = sizeOf(tail) + 1;
	}

	private Iterator<E> iteratorFrom(int offset) {
		return new Itr<E>(nodeAt(offset));
	}

	private PersistentList<E> removeElement(Object element) {
		if (size == 0) return this;
		if (head.equals(element)) return tail;
		PersistentList<E> newTail = tail.removeElement(element);
		if (newTail == tail) return this;
		return new PersistentList<E>(head, newTail);
	}

	private PersistentList<E> nodeAt(int index) {
		if (index < 0 || index > size) throw new IndexOutOfBoundsException();
		if (index == 0) return this;
		return tail.nodeAt(index - 1);
	}

	public PersistentList<E> removeAt(int index) {
		return removeElement(this.get(index));
	}

	public PersistentList<E> prepend(E value) {
		return new PersistentList<E>(value, this);
	}

	public E get(int index) {
		if (index < 0 || index > size) throw new IndexOutOfBoundsException();
		try {
			return iteratorFrom(index).next();
		} catch (NoSuchElementException exc) {
			throw new IndexOutOfBoundsException("Index: " + index);
		}
	}

	@Override
	public Iterator<E> iterator() {
		return iteratorFrom(0);
	}

	public int size() {
		return size;
	}

	public static int sizeOf(PersistentList<?> list) {
		return list.size;
	}

	public static class Itr<E> implements Iterator<E> {

		private PersistentList<E> list;

		public Itr(PersistentList<E> list_) {
			this.list = list_;
		}

		@Override
		public boolean hasNext() {
			return PersistentList.sizeOf(list) > 0;
		}

		@Override
		public E next() {
			E element = list.head;
			list = list.tail;
			return element;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
		
	}
	
}
