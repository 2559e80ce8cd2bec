/*
 * Holds the source and destination port bounds of a filter rule and compares them exactly with
 * another rule's four bounds.
 */
package com.lorrero.HomeDevice.Activities;

class PortRange {
    final IPfilterPage page;
    long sourcePortStart;
    long sourcePortEnd;
    long destPortStart;
    long destPortEnd;

    public PortRange(IPfilterPage page, long sourcePortStart, long sourcePortEnd,
            long destPortStart, long destPortEnd) {
        this.page = page;
        this.sourcePortStart = sourcePortStart;
        this.sourcePortEnd = sourcePortEnd;
        this.destPortStart = destPortStart;
        this.destPortEnd = destPortEnd;
    }

    /**
     * Each bound is parsed with Long.parseLong, so empty or non-numeric text throws
     * NumberFormatException; the submit path uses the long form with zeros when ports are not
     * shown.
     */
    public PortRange(IPfilterPage page, String sourcePortStart, String sourcePortEnd,
            String destPortStart, String destPortEnd) {
        this.page = page;
        this.sourcePortStart = Long.parseLong(sourcePortStart);
        this.sourcePortEnd = Long.parseLong(sourcePortEnd);
        this.destPortStart = Long.parseLong(destPortStart);
        this.destPortEnd = Long.parseLong(destPortEnd);
    }

    /**
     * Bounds must be equal one by one, not overlap: source 80-90 against 80-91 is no match.
     */
    public boolean matches(long sourcePortStart, long sourcePortEnd, long destPortStart,
            long destPortEnd) {
        return this.sourcePortStart == sourcePortStart && this.sourcePortEnd == sourcePortEnd
                && this.destPortStart == destPortStart && this.destPortEnd == destPortEnd;
    }
}
