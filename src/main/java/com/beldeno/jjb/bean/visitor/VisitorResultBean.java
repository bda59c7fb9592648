/*
 * Holds the visitor summary response that ApiService.requestVisitor wraps in BaseBean. It has
 * top-level totals, three nested summaries (health colours, vaccine doses, nucleic-acid validity)
 * and a list of per-day visitor counts. Field names match the keys in the sample JSON above. A key
 * missing from the response leaves an object or list null and a number 0. VisitorMultiBean takes
 * the nested parts and the count list and turns them into separate adapter rows.
 */
package com.beldeno.jjb.bean.visitor;

import java.util.List;
import java.util.Objects;

/**
 * 项目部首页访客数据
 */
public class VisitorResultBean {

    /**
     * personCountAll : 1
     * personCountMonitor : 2
     * now : 2021-10-29
     * health : {"green":1,"yellow":2,"red":3,"personCountAll":7,"now":"2021-10-26"}
     * vaccine : {"never":1,"once":2,"twice":3,"thrice":4}
     * nuclein : {"countValid":1,"count12HourValid":2,"countOtherValid":3,"otherName":"安康码"}
     * visitorCountList : [{"date":"07-09","count":9}]
     */

    private int personCountAll;
    /**
     * This is a separate count from personCountAll, and nothing here relates the two.
     */
    private int personCountMonitor;
    /**
     * The day is kept as the server's text and never parsed, so any format check is left to
     * whoever displays it.
     */
    private String now;
    /**
     * May be null when the response has no health object, so check it before reading its counts.
     */
    private HealthBean health;
    private VaccineBean vaccine;
    private NucleinBean nuclein;
    /**
     * May be null or empty; for each element, equals and hashCode compare its date and count.
     */
    private List<VisitorCountListBean> visitorCountList;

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

    public List<VisitorCountListBean> getVisitorCountList() {
        return visitorCountList;
    }

    public void setVisitorCountList(List<VisitorCountListBean> visitorCountList) {
        this.visitorCountList = visitorCountList;
    }

    /**
     * Nested beans print through their own toString, so one call shows the whole tree, and an
     * absent part prints as "null".
     */
    @Override
    public String toString() {
        return "VisitorResultBean{" +
                "personCountAll=" + personCountAll +
                ", personCountMonitor=" + personCountMonitor +
                ", now='" + now + '\'' +
                ", health=" + health +
                ", vaccine=" + vaccine +
                ", nuclein=" + nuclein +
                ", visitorCountList=" + visitorCountList +
                '}';
    }

    /**
     * Counts people by colour label, with its own total and day that are separate from the outer
     * ones. The three colour counts are not tied to personCountAll here: in the sample, 1 + 2 + 3
     * = 6 while the total is 7.
     */
    public static class HealthBean {
        /**
         * green : 1
         * yellow : 2
         * red : 3
         * personCountAll : 7
         * now : 2021-10-26
         */

        private int green;
        private int yellow;
        private int red;
        /**
         * This total belongs to the health summary and can differ from the outer personCountAll.
         */
        private int personCountAll;
        /**
         * This is the day of the health snapshot, which can differ from the outer now.
         */
        private String now;

        public String getNow() {
            return now;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public int getPersonCountAll() {
            return personCountAll;
        }

        public void setPersonCountAll(int personCountAll) {
            this.personCountAll = personCountAll;
        }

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

        @Override
        public String toString() {
            return "HealthBean{" +
                    "green=" + green +
                    ", yellow=" + yellow +
                    ", red=" + red +
                    ", personCountAll=" + personCountAll +
                    ", now='" + now + '\'' +
                    '}';
        }
    }

    /**
     * Counts people by the number of vaccine doses received: none, one, two or three.
     */
    public static class VaccineBean {
        /**
         * never : 1
         * once : 2
         * twice : 3
         * thrice : 4
         */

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

        @Override
        public String toString() {
            return "VaccineBean{" +
                    "never=" + never +
                    ", once=" + once +
                    ", twice=" + twice +
                    ", thrice=" + thrice +
                    '}';
        }
    }

    /**
     * Counts valid nucleic-acid results in three groups, and otherName is the display label for
     * the third group.
     */
    public static class NucleinBean {
        /**
         * countValid : 1
         * count12HourValid : 2
         * countOtherValid : 3
         * otherName : 安康码
         */

        private int countValid;
        private int count12HourValid;
        private int countOtherValid;
        /**
         * This is free text from the server, used only as the label for countOtherValid.
         */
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

        @Override
        public String toString() {
            return "NucleinBean{" +
                    "countValid=" + countValid +
                    ", count12HourValid=" + count12HourValid +
                    ", countOtherValid=" + countOtherValid +
                    ", otherName='" + otherName + '\'' +
                    '}';
        }
    }

    /**
     * Holds one point of the visitor chart: a short day text and the number of visitors that day.
     */
    public static class VisitorCountListBean {
        /**
         * date : 07-09
         * count : 9
         */
        private String date;
        private int count;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Two items are equal only when both are exactly this class and both the date and the
         * count match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VisitorCountListBean that = (VisitorCountListBean) o;
            // Objects.equals handles a null date, and the int count is boxed, so it is compared by
            // value.
            return Objects.equals(date, that.date) && Objects.equals(count, that.count);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal items get equal hashes in
            // sets and maps.
            return Objects.hash(date, count);
        }

        @Override
        public String toString() {
            return "VisitorCountListBean{" +
                    "date='" + date + '\'' +
                    ", count=" + count +
                    '}';
        }
    }
}
