/*
 * Immutable byte string built as a binary tree over two child byte strings, so joining through the
 * constructor copies no bytes. Each node caches leftLength, totalLength and depth. Reads, copies,
 * hashing and UTF-8 checks send an offset below leftLength to the left child and other offsets to
 * the right child, shifted down by leftLength. A range that crosses the boundary is split in two.
 * Walks over the whole tree, for buffer lists and equality, use an explicit stack through
 * firstLeaf and nextNonEmptyLeaf to visit leaves from left to right. The static concat instead
 * flattens both inputs into one literal.
 */
package app.ads;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class RopeByteString extends ByteString {
  // The shortest balanced rope at each depth: the Fibonacci numbers, then the int limit.
  public static final int[] minLengthByDepth = {
      1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181, 6765, 10946,
      17711, 28657, 46368, 75025, 121393, 196418, 317811, 514229, 832040, 1346269, 2178309, 3524578,
      5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155, 165580141, 267914296,
      433494437, 701408733, 1134903170, 1836311903, Integer.MAX_VALUE
  };
  public final ByteString left;
  /**
   * The cached left.size() is the split point that every offset calculation in this class tests
   * against.
   */
  public final int leftLength;
  public final ByteString right;
  public final int totalLength;
  /**
   * One more than the deeper child's treeDepth.
   */
  public final int depth;

  public RopeByteString(ByteString left, ByteString right) {
    this.left = left;
    this.right = right;
    this.leftLength = left.size();
    this.totalLength = this.leftLength + right.size();
    this.depth = Math.max(left.treeDepth(), right.treeDepth()) + 1;
  }

  /**
   * Copies both inputs into one new array. With sizes 3 and 4 the result has 7 bytes: left at
   * indexes 0 to 2 and right at 3 to 6. Each copy is range-checked before it runs, and an empty
   * side is skipped.
   */
  public static ByteString concat(ByteString left, ByteString right) {
    int leftSize = left.size();
    int rightSize = right.size();
    int totalLength = leftSize + rightSize;
    byte[] bytes = new byte[totalLength];
    ByteString.checkRange(0, leftSize, left.size());
    ByteString.checkRange(0, leftSize, totalLength);
    if (leftSize > 0) {
      left.copyTo(bytes, 0, 0, leftSize);
    }
    ByteString.checkRange(0, rightSize, right.size());
    ByteString.checkRange(leftSize, totalLength, totalLength);
    if (rightSize > 0) {
      right.copyTo(bytes, 0, leftSize, rightSize);
    }
    return new LiteralByteString(bytes);
  }

  /**
   * Depth 47 and above returns Integer.MAX_VALUE, which keeps the lookup inside the 47-entry
   * table; entry 46 is MAX_VALUE as well.
   */
  public static int minLengthForDepth(int depth) {
    return depth >= 47 ? Integer.MAX_VALUE : minLengthByDepth[depth];
  }

  @Override
  public final byte byteAt(int index) {
    // Bounds are checked once here, and the recursion below runs unchecked. With leftLength 5,
    // index 7 reads byte 2 of the right child.
    ByteString.checkIndex(index, this.totalLength);
    return this.byteAtUnchecked(index);
  }

  @Override
  public final byte byteAtUnchecked(int index) {
    return index < this.leftLength
            ? this.left.byteAtUnchecked(index)
            : this.right.byteAtUnchecked(index - this.leftLength);
  }

  @Override
  public final int size() {
    return this.totalLength;
  }

  @Override
  public final Iterator iterator() {
    return new RopeByteIterator(this);
  }

  @Override
  public final ByteIterator newCodedInput() {
    return new RopeByteIterator(this);
  }

  @Override
  public final int treeDepth() {
    return this.depth;
  }

  @Override
  public final boolean isBalanced() {
    // The tree counts as balanced when it holds at least the table's minimum for its depth; depth
    // 3 needs 3 or more bytes.
    return this.totalLength >= minLengthForDepth(this.depth);
  }

  @Override
  public final ByteString substring(int beginIndex, int endIndex) {
    int length = ByteString.checkRange(beginIndex, endIndex, this.totalLength);
    if (length == 0) {
      return ByteString.EMPTY;
    } else {
      // Returns this for the full range, delegates when the range lies wholly in one child, and
      // otherwise builds a rope from a left suffix and a right prefix. With leftLength 4, the
      // range 2 to 6 joins left[2,4) and right[0,2).
      return length == this.totalLength
              ? this
              : (endIndex <= this.leftLength
              ? this.left.substring(beginIndex, endIndex)
              : (beginIndex >= this.leftLength
              ? this.right.substring(beginIndex - this.leftLength, endIndex - this.leftLength)
              : new RopeByteString(
              this.left.substring(beginIndex, this.left.size()),
              this.right.substring(0, endIndex - this.leftLength))));
    }
  }

  @Override
  public final void copyTo(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
    // Uses the same three-way split. With leftLength 4, offset 2 and count 5, it copies 2 bytes
    // from left, then 3 bytes from right starting at targetOffset + 2.
    if (sourceOffset + numberToCopy <= this.leftLength) {
      this.left.copyTo(target, sourceOffset, targetOffset, numberToCopy);
    } else if (sourceOffset >= this.leftLength) {
      this.right.copyTo(target, sourceOffset - this.leftLength, targetOffset, numberToCopy);
    } else {
      int leftLength = this.leftLength - sourceOffset;
      this.left.copyTo(target, sourceOffset, targetOffset, leftLength);
      this.right.copyTo(target, 0, targetOffset + leftLength, numberToCopy - leftLength);
    }
  }

  @Override
  public final CodedInputStream asReadOnlyByteBufferList() {
    List<ByteBuffer> byteBuffers = new ArrayList<>();

    ArrayDeque<RopeByteString> stack = new ArrayDeque<>(this.depth);
    LeafByteString leafByteString = firstLeaf(this, stack);
    while (leafByteString != null) {
      // The next leaf is fetched before the current one is added. Later leaves skip empties, but
      // the first leaf is taken as found.
      LeafByteString next = nextNonEmptyLeaf(stack);
      byteBuffers.add(leafByteString.asReadOnlyByteBuffer());
      leafByteString = next;
    }

    // Bit 1 marks array-backed buffers, bit 2 direct ones and bit 4 any other kind; the OR records
    // which kinds appear.
    int flags = 0;
    int totalSize = 0;

    for(ByteBuffer byteBuffer : byteBuffers) {
      totalSize += byteBuffer.remaining();
      if (byteBuffer.hasArray()) {
        flags |= 1;
      } else if (byteBuffer.isDirect()) {
        flags |= 2;
      } else {
        flags |= 4;
      }
    }

    // Only direct buffers can be decoded in place; anything else is read as a stream.
    if (flags == 2) {
      return new DirectBufferDecoder(byteBuffers, totalSize);
    } else {
      ByteBufferListInputStream byteBufferInput = new ByteBufferListInputStream(byteBuffers);
      return new StreamDecoder(byteBufferInput);
    }
  }

  @Override
  public final int partialHash(int h, int offset, int length) {
    // The hash is threaded from left to right: the result for the left part becomes the starting h
    // for the right part.
    if (offset + length <= this.leftLength) {
      return this.left.partialHash(h, offset, length);
    } else if (offset >= this.leftLength) {
      return this.right.partialHash(h, offset - this.leftLength, length);
    } else {
      int leftLength = this.leftLength - offset;
      int partialHash = this.left.partialHash(h, offset, leftLength);
      return this.right.partialHash(partialHash, 0, length - leftLength);
    }
  }

  @Override
  public final int partialIsUtf8(int state, int offset, int length) {
    // The UTF-8 state left by the left part carries into the right, so a character split across
    // the two children continues instead of restarting.
    if (offset + length <= this.leftLength) {
      return this.left.partialIsUtf8(state, offset, length);
    } else if (offset >= this.leftLength) {
      return this.right.partialIsUtf8(state, offset - this.leftLength, length);
    } else {
      int leftLength = this.leftLength - offset;
      int leftPartial = this.left.partialIsUtf8(state, offset, leftLength);
      return this.right.partialIsUtf8(leftPartial, 0, length - leftLength);
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof ByteString)) {
      return false;
    } else {
      ByteString that = (ByteString) other;
      // Cheap rejections come first: a size mismatch, then cached hashes that are both nonzero and
      // differ.
      if (this.totalLength != that.size()) {
        return false;
      } else if (this.totalLength == 0) {
        return true;
      } else {
        int thisHash = this.hash;
        int thatHash = that.hash;
        if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
          return false;
        } else {
          // Walks both sides leaf by leaf. If the other side is not a rope, it is a single leaf
          // with a null stack, so its next leaf is null.
          ArrayDeque<RopeByteString> thisStack = new ArrayDeque<>(this.depth);
          LeafByteString thisString = firstLeaf(this, thisStack);
          if (thisString == null) {
            throw new NoSuchElementException();
          }
          LeafByteString thisNext = nextNonEmptyLeaf(thisStack);
          ArrayDeque<RopeByteString> thatStack = null;
          LeafByteString thatString;
          if (that instanceof RopeByteString) {
            RopeByteString thatRope = (RopeByteString) that;
            thatStack = new ArrayDeque<>(thatRope.depth);
            thatString = firstLeaf(thatRope, thatStack);
          } else {
            thatString = (LeafByteString) that;
          }
          if (thatString == null) {
            throw new NoSuchElementException();
          }
          LeafByteString thatNext = nextNonEmptyLeaf(thatStack);

          int thisLeftCount = 0;
          int thatLeftCount = 0;
          int compared = 0;

          while (true) {
            // Compares the overlap of the current leaves, with the two counts marking how far into
            // each leaf has matched. Leaves of 5 and 3 bytes compare 3 bytes, then the first
            // leaf's last 2 bytes against the other side's next leaf.
            int remaining = thisString.size() - thisLeftCount;
            int thatRemaining = thatString.size() - thatLeftCount;
            int chunkSize = Math.min(remaining, thatRemaining);
            // At least one offset is always 0, since each step uses up one leaf fully; equalsRange
            // is called on that leaf.
            boolean eq =
                thisLeftCount == 0
                    ? thisString.equalsRange(thatString, thatLeftCount, chunkSize)
                    : thatString.equalsRange(thisString, thisLeftCount, chunkSize);
            if (!eq) {
              return false;
            }

            compared += chunkSize;
            // Since the sizes are equal, reaching totalLength means a full match, and going past
            // it throws.
            if (compared >= this.totalLength) {
              if (compared == this.totalLength) {
                return true;
              }

              throw new IllegalStateException();
            }

            // A leaf that is used up is replaced by the prefetched next one; running out before
            // totalLength throws.
            if (chunkSize == remaining) {
              if (thisNext == null) {
                throw new NoSuchElementException();
              }
              LeafByteString following = nextNonEmptyLeaf(thisStack);
              thisString = thisNext;
              thisLeftCount = 0;
              thisNext = following;
            } else {
              thisLeftCount += chunkSize;
            }

            if (chunkSize == thatRemaining) {
              if (thatNext == null) {
                throw new NoSuchElementException();
              }
              LeafByteString following = nextNonEmptyLeaf(thatStack);
              thatLeftCount = 0;
              thatString = thatNext;
              thatNext = following;
            } else {
              thatLeftCount += chunkSize;
            }
          }
        }
      }
    }
  }

  @Override
  public final String toStringWithCharset(Charset charset) {
    return new String(this.toByteArray(), charset);
  }

  @Override
  public final boolean isValidUtf8() {
    // Checks the whole string by feeding the left child's final UTF-8 state into the right; an end
    // state of 0 means valid.
    int leftPartial = this.left.partialIsUtf8(0, 0, this.leftLength);
    return this.right.partialIsUtf8(leftPartial, 0, this.right.size()) == 0;
  }

  @Override
  public final void writeTo(ByteOutput output) {
    this.left.writeTo(output);
    this.right.writeTo(output);
  }

  // Pushes root and its left spine onto the stack and returns the leftmost leaf.
  private static LeafByteString firstLeaf(RopeByteString root, ArrayDeque<RopeByteString> stack) {
    stack.push(root);
    ByteString node;
    for (node = root.left; node instanceof RopeByteString; node = ((RopeByteString) node).left) {
      stack.push((RopeByteString) node);
    }
    return (LeafByteString) node;
  }

  // Returns the next non-empty leaf in left-to-right order, or null once the stack is exhausted.
  private static LeafByteString nextNonEmptyLeaf(ArrayDeque<RopeByteString> stack) {
    LeafByteString leaf;
    do {
      if (stack == null || stack.isEmpty()) {
        return null;
      }
      ByteString node;
      // Pops the latest ancestor, takes its right child and walks down that child's left spine,
      // pushing each rope so its right side is visited later.
      for (node = stack.pop().right; node instanceof RopeByteString; node = ((RopeByteString) node).left) {
        stack.push((RopeByteString) node);
      }
      leaf = (LeafByteString) node;
    } while (leaf.isEmpty());
    return leaf;
  }

}
