/*
 * Array-backed min-heap of delayed tasks, ordered by their compareTo. Each task records its own
 * slot in heapIndex, so it can be removed from the middle. The size lives in a volatile int
 * reached through Unsafe at a precomputed offset. offer grows the array, appends the task and
 * sifts it up; removeAt moves the last task into the gap and sifts it up or down. Tasks get a
 * back-reference to the heap on insert and lose it on removal.
 */
package unnamed;

import java.util.Arrays;

public abstract class BinaryHeap {
  // Read and written only through UnsafeHolder.unsafe at sizeOffset.
  private volatile int _size$volatile;
  /**
   * Computed once in the static initializer; a lookup failure is rethrown unchanged and fails
   * class initialization.
   */
  public static final long sizeOffset;

  /**
   * Created lazily with 4 slots; slots at index size and above hold null.
   */
  public DelayedTask2[] heap;

  static {
    Class clazz = BinaryHeap.class;
    try {
      sizeOffset = UnsafeHolder.unsafe.objectFieldOffset(clazz.getDeclaredField("_size$volatile"));
    } catch (Throwable e) {
        throw rethrow(e);
    }
  }

  public final void offer(DelayedTask2 delayedTask) {
    // The cast requires this object to be a TimerBucket at runtime.
    delayedTask.setHeap((TimerBucket)(Object) this);

    DelayedTask2[] heapArray;

    heapArray = heap;
    if (heapArray == null) {
        heapArray = new DelayedTask2[4];
        heap = heapArray;
    } else if (size() >= heapArray.length) {
        int size2 = size();
        heapArray = Arrays.copyOf(heapArray, size2 * 2);
        heap = heapArray;
    }

    int size = size();
    // Size is raised before the task is written, so the old size becomes the new task's index.
    UnsafeHolder.unsafe.putIntVolatile((Object)this, sizeOffset, size + 1);

    heapArray[size] = delayedTask;
    delayedTask.heapIndex = size;

    siftUp(size);
  }

  public final int size() {
      return UnsafeHolder.unsafe.getIntVolatile((Object)this, sizeOffset);
  }

  /**
   * index must be a filled slot below size. For example, with size 5 and index 1: size drops to 4,
   * slots 1 and 4 swap, the task now at 1 is sifted, and the task at 4 (the removed one) is
   * detached and its slot nulled.
   */
  public final DelayedTask2 removeAt(int index) {
    DelayedTask2 delayedTask;
    Comparable left;
    Comparable parent;
    int child;
    int parentIndex;
    Comparable next;
    Comparable rightChild;

    DelayedTask2[] heapArray;
    int currentIndex;
    int lastIndex;

    heapArray = heap;
    heapArray.getClass();

    currentIndex = index;
    int lastIndex1 = size() - 1;
    // Lowering size first makes later size() calls return the last index. That index marks where
    // the removed task ends up and bounds the sift-down loop so it never reaches that slot.
    UnsafeHolder.unsafe.putIntVolatile(this, sizeOffset, lastIndex1);

    siftDown: {
      // When index is the last slot, no reordering is needed; the task is already in the slot
      // cleared below.
      if (currentIndex < size()) {
        // Move the last element into the freed slot, then restore heap order.
        swap(index, size());

        parentIndex = (index - 1) / 2;

        // A moved task smaller than its new parent only needs to rise, so sift-down is skipped in
        // that case.
        if (index > 0) {
          parent = heapArray[index];
          if (parent == null) {
            throw null; // npe
          }
          left = heapArray[parentIndex];
          if (left == null) {
            throw null; // npe
          }

          if (parent.compareTo(left) < 0) {
            swap(currentIndex, parentIndex);
            siftUp(parentIndex);
            break siftDown;
          }
        }

        while (true) {
          // The children of slot k are at 2k+1 and 2k+2; for example, slot 1 has children 3 and 4.
          child = currentIndex * 2;

          boolean flag = (child + 1) < size();

          if (!flag) {
            break;
          }

          heapArray = heap;

          if (heapArray == null) {
            throw null; // npe
          }

          boolean doubleChildCheck = (child + 2) < size();

          int camp4;

          if (doubleChildCheck) {
            left = heapArray[child + 2];

            if (left == null) {
              throw null; // npe
            }

            rightChild = heapArray[child + 1];
            if (rightChild == null) {
              throw null; // npe
            }

            // Picks the smaller child, with ties going to the first child.
            if (left.compareTo(rightChild) >= 0) {
              camp4 = child + 1;
            } else {
              camp4 = child + 2;
            }
          } else {
            camp4 = child + 1;
          }

          left = heapArray[currentIndex];
          if (left == null) {
            throw null; // npe
          }

          next = heapArray[camp4];
          if (next == null) {
            throw null; // npe
          }

          // Stops once the task is no larger than its smaller child.
          if (left.compareTo(next) <= 0) {
            break;
          }

          swap(currentIndex, camp4);
          currentIndex = camp4;
        }
      }
    }

    lastIndex = size();

    // After the swap, the removed task sits at the old last slot, which equals the lowered size.
    delayedTask = heapArray[lastIndex];
    if (delayedTask == null) {
      throw null; // npe
    }

    delayedTask.setHeap(null);
    delayedTask.heapIndex = -1;

    heapArray[size()] = null;

    return delayedTask;
  }

  /**
   * Swaps the task upward while its parent compares greater; for example, index 5 is compared with
   * slot 2 and then slot 0.
   */
  public final void siftUp(int index) {
    int lastIndex;
    int lastIndex1 = index;
    int lastIndex2 = index;
    while (lastIndex1 > 0) {
      DelayedTask2[] heapArray = heap;
      if (heapArray == null) {
        throw null; // npe
      }

      lastIndex = (lastIndex2 - 1) / 2;
      lastIndex2 = lastIndex;

      Comparable parent = heapArray[lastIndex2];
      if (parent == null) {
        throw null; // npe
      }

      Comparable current = heapArray[lastIndex1];
      if(current == null) {
          throw null; // npe
      }

      boolean flag = parent.compareTo(current) > 0;

      if(flag) {
        swap(lastIndex1, lastIndex2);
        lastIndex1 = lastIndex2;
        continue;
      }

      return;
    }
  }

  /**
   * Both slots must be filled. Besides exchanging the tasks, it updates each task's heapIndex so
   * the stored positions stay in step with the array.
   */
  public final void swap(int a, int b) {
    DelayedTask2[] heapArray = heap;
    if (heapArray == null) {
      throw null; // npe
    }

    DelayedTask2 toMove = heapArray[b];
    if (toMove == null) {
      throw null; // npe
    }

    DelayedTask2 delayedTask = heapArray[a];
    if (delayedTask == null) {
      throw null;
    }

    heapArray[a] = toMove;
    heapArray[b] = delayedTask;

    toMove.heapIndex = a;
    delayedTask.heapIndex = b;
  }

    /**
     * The unchecked generic cast lets a checked Throwable escape without wrapping; no value is
     * ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
