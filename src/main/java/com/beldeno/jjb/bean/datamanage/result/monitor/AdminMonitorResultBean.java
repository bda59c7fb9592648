/*
 * Holds an aggregate monitoring result: two person counts, a now string, and three nested
 * summaries for health colour counts, vaccine dose counts and nuclein validity counts. It is a
 * plain mutable holder. Ints default to 0, and the three nested objects stay null until set, so
 * callers of getHealth, getVaccine or getNuclein must handle null. Its nested types are the
 * payload types that AdminMonitorMultiResultBean constructors accept when building list rows.
 */
package com.beldeno.jjb.bean.datamanage.result.monitor;

public class AdminMonitorResultBean {

    /**
     * Neither count is checked against the other or against the totals inside the nested
     * summaries.
     */
    private int personCountAll;
    private int personCountMonitor;
    /**
     * Stored as a raw string with no parsing or format check.
     */
    private String now;
    /**
     * These three references are null until their setters run, since no constructor fills them.
     */
    private HealthBean health;
    private VaccineBean vaccine;
    private NucleinBean nuclein;

    public int getPersonCountAll() {
        return personCountAll;
    }

    public void setPersonCountAll(int personCountAll) {
        this.personCountAll = personCountAll;
    }

    public int getPersonCountMonitor() {
        return personCountMonitor;
    }

    public void setPersonCountMonitor(int personCountMonitor) {
        this.personCountMonitor = personCountMonitor;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public HealthBean getHealth() {
        return health;
    }

    public void setHealth(HealthBean health) {
        this.health = health;
    }

    public VaccineBean getVaccine() {
        return vaccine;
    }

    public void setVaccine(VaccineBean vaccine) {
        this.vaccine = vaccine;
    }

    public NucleinBean getNuclein() {
        return nuclein;
    }

    public void setNuclein(NucleinBean nuclein) {
        this.nuclein = nuclein;
    }

    /**
     * Health summary split into green, yellow and red buckets, each an independent int defaulting
     * to 0. No total is stored, so any total must be summed by the caller: for example, 5 green, 2
     * yellow and 1 red give 8.
     */
    public static class HealthBean {
        private int green;
        private int yellow;
        private int red;

        public int getGreen() {
            return green;
        }

        public void setGreen(int green) {
            this.green = green;
        }

        public int getYellow() {
            return yellow;
        }

        public void setYellow(int yellow) {
            this.yellow = yellow;
        }

        public int getRed() {
            return red;
        }

        public void setRed(int red) {
            this.red = red;
        }
    }

    /**
     * Vaccine summary split into buckets from never through thrice. There is no bucket beyond
     * three and no stored total: for example, 1, 2, 3 and 4 across the buckets add to 10 only when
     * summed outside this class.
     */
    public static class VaccineBean {
        private int never;
        private int once;
        private int twice;
        private int thrice;

        public int getNever() {
            return never;
        }

        public void setNever(int never) {
            this.never = never;
        }

        public int getOnce() {
            return once;
        }

        public void setOnce(int once) {
            this.once = once;
        }

        public int getTwice() {
            return twice;
        }

        public void setTwice(int twice) {
            this.twice = twice;
        }

        public int getThrice() {
            return thrice;
        }

        public void setThrice(int thrice) {
            this.thrice = thrice;
        }
    }

    /**
     * Nuclein summary with three separate valid counts and a free string otherName, which is null
     * until set. count12HourValid is its own field and is not derived from countValid here.
     */
    public static class NucleinBean {
        private int countValid;
        private int count12HourValid;
        private int countOtherValid;
        private String otherName;

        public int getCountValid() {
            return countValid;
        }

        public void setCountValid(int countValid) {
            this.countValid = countValid;
        }

        public int getCount12HourValid() {
            return count12HourValid;
        }

        public void setCount12HourValid(int count12HourValid) {
            this.count12HourValid = count12HourValid;
        }

        public int getCountOtherValid() {
            return countOtherValid;
        }

        public void setCountOtherValid(int countOtherValid) {
            this.countOtherValid = countOtherValid;
        }

        public String getOtherName() {
            return otherName;
        }

        public void setOtherName(String otherName) {
            this.otherName = otherName;
        }
    }
}
