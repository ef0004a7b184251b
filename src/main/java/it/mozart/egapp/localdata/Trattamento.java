package it.mozart.egapp.localdata;

import org.joda.time.DateTime;
import org.joda.time.Days;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.joda.time.format.DateTimeFormat;

/**
 * Entity mapped to table Trattamento.
 */
public class Trattamento {

    private Long id;
    private String frase;
    private String descrizione;
    private java.util.Date fromDate;
    private java.util.Date toDate;
    private Integer numeroTrattamenti;
    private Integer frequenzaVolteAlGiorno;
    private Integer frequenzaGiorni;
    private String frequenzaOrari;
    private Boolean notifica;
    private Integer notificaMinuti;
    private Boolean isForever;
    private String farmacoId;

    public Trattamento() {
    }

    public Trattamento(Long id) {
        this.id = id;
    }

    public Trattamento(Long id, String frase, String descrizione, java.util.Date fromDate, java.util.Date toDate, Integer numeroTrattamenti, Integer frequenzaVolteAlGiorno, Integer frequenzaGiorni, String frequenzaOrari, Boolean notifica, Integer notificaMinuti, Boolean isForever, String farmacoId) {
        this.id = id;
        this.frase = frase;
        this.descrizione = descrizione;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.numeroTrattamenti = numeroTrattamenti;
        this.frequenzaVolteAlGiorno = frequenzaVolteAlGiorno;
        this.frequenzaGiorni = frequenzaGiorni;
        this.frequenzaOrari = frequenzaOrari;
        this.notifica = notifica;
        this.notificaMinuti = notificaMinuti;
        this.isForever = isForever;
        this.farmacoId = farmacoId;
    }

    /**
     * Exact times use no offset; otherwise the notice minutes apply, which may be null.
     */
    public Integer minutesOffset(boolean isReal) {
        return isReal ? Integer.valueOf(0) : getNotificaMinuti();
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns at most the first three sorted doses.
     */
    public List<DateTime> nextDoses(DateTime from) {
        // Results are sorted before the first three are taken, because computeDoses appends days
        // out of order.
        List<DateTime> nextDoses = computeDoses(from, true, true);
        Collections.sort(nextDoses);

        List<DateTime> resultList = new ArrayList<DateTime>();

        // Guards make a list with fewer than three doses return all of them, or an empty list when
        // there are none.
        if(nextDoses.size() >= (0 + 1))
            resultList.add(0, nextDoses.get(0));
        if(nextDoses.size() >= (1 + 1))
            resultList.add(1, nextDoses.get(1));
        if(nextDoses.size() >= (2 + 1))
            resultList.add(2, nextDoses.get(2));

        return resultList;
    }

    /**
     * Returns the times for a given day
     */
    public List<DateTime> timesOnDay(DateTime day, boolean onlyFuture) {
        List<DateTime> times =new ArrayList<DateTime>();
        // Expects entries such as "08:00;20:00"; a null frequenzaOrari throws here.
        String[] hours = getFrequenzaOrari().split(";");
        for (String hhmm: hours) {
            DateTime time = DateTimeFormat.forPattern("HH:mm").parseDateTime(hhmm);

            // With onlyFuture, times of day earlier than the clock time of day are skipped.
            if (onlyFuture && !time.toLocalTime().isBefore(day.toLocalTime())) {
                // Parsed hour and minute are moved onto day's date components.
                times.add(time.withDate(day.getYear(), day.getMonthOfYear(), day.getDayOfMonth()));
            } else if (!onlyFuture) {
                times.add(time.withDate(day.getYear(), day.getMonthOfYear(), day.getDayOfMonth()));
            }
        }
        return times;
    }

    /**
     * Returns the dose times starting from the given date.
     */
    public List<DateTime> computeDoses(DateTime creationDate, boolean isExact, boolean untilLastDay) {
        final List<DateTime> doses =  new ArrayList<DateTime>();
        // fromDate must be set; the treatment start drives every branch below.
        final DateTime startTreatment = new DateTime(getFromDate());
        final DateTime endDate = creationDate;

        // Branch taken when the start lies relative to creationDate as isAfter tests; the original
        // creationDate is kept in endDate.
        if(startTreatment.isAfter(endDate)) {
            if(getNumeroTrattamenti() != null)
                creationDate = endDate.withTime(startTreatment.getHourOfDay(), startTreatment.getMinuteOfHour(), startTreatment.getSecondOfMinute(), startTreatment.getMillisOfSecond());

            int i = 0;
            for(DateTime time: timesOnDay(startTreatment, false)) {
                // At most numeroTrattamenti start-day times pass.
                if(getNumeroTrattamenti() == null || i < getNumeroTrattamenti()) {
                    DateTime doseTime = time.minusMinutes(minutesOffset(isExact));

                    if (untilLastDay) {
                        doses.add(doseTime);
                        boolean n = true;
                        int incDays = 1;

                        while (n) {
                            for(DateTime singleDayTime: timesOnDay(startTreatment.plusDays(incDays), false))
                                if (doses.size() < getFrequenzaVolteAlGiorno() * 3 && !startTreatment.plusDays(incDays).toLocalDate().isAfter(new DateTime(getToDate()).toLocalDate())) {
                                    doses.add(singleDayTime);
                                } else {
                                    n = false;
                                    break;
                                }

                            incDays++;
                        }
                    } else if(!doseTime.toLocalDate().isAfter(creationDate.toLocalDate()) && !doseTime.isBefore(creationDate))
                        doses.add(doseTime);

                } else {
                    break;
                }
                i++;
            }
            return doses;
        } else {
            // Daily treatment with no dose limit: remaining times today, then later days.
            if(getNumeroTrattamenti() == null && getFrequenzaGiorni() == 1) {
                for(DateTime singleDayTime: timesOnDay(creationDate, true)) {
                    DateTime doseTime = singleDayTime.minusMinutes(minutesOffset(isExact));

                    if(!doseTime.isBefore(creationDate))
                        doses.add(doseTime);
                }

                if (untilLastDay) {
                    boolean n = true;
                    int incDays = 1;

                    while (n) {
                        // toDate must be set in this mode; a null toDate cannot be wrapped here.
                        if (creationDate.plusDays(incDays).toLocalDate().isAfter(new DateTime(getToDate()).toLocalDate()))
                            break; // User reached the last day of treatment

                        for(DateTime nextDayTime: timesOnDay(creationDate.plusDays(incDays), false)) {
                            // Caps at three times the daily count, the same limit used in every
                            // untilLastDay loop.
                            if (doses.size() < getFrequenzaVolteAlGiorno() * 3)
                                doses.add(nextDayTime);
                            else {
                                n = false;
                                break;
                            }
                        }

                        incDays++;
                    }
                    return doses;
                } else {
                    if(!creationDate.plusDays(1).toLocalDate().isAfter(new DateTime(getToDate()).toLocalDate()))
                        for(DateTime nextDayTime: timesOnDay(creationDate.plusDays(1), false)) {
                            DateTime nextDayDoseTime = nextDayTime.minusMinutes(minutesOffset(isExact));

                            // The date check keeps only times whose day equals creationDate's.
                            if(!nextDayDoseTime.isBefore(creationDate) && nextDayDoseTime.toLocalDate().equals(creationDate.toLocalDate()))
                                doses.add(nextDayDoseTime);
                        }
                }

            } else if(getNumeroTrattamenti() == null) {
                // Whole days since the start decide whether a day is on cycle.
                int computedDays = Days.daysBetween(startTreatment.toLocalDate(), creationDate.toLocalDate()).getDays();

                // With frequenzaGiorni 3, days 0, 3 and 6 after the start carry doses.
                if(computedDays % getFrequenzaGiorni() == 0) {
                    for(DateTime time: timesOnDay(creationDate, true)) {
                        DateTime actualTime = time.minusMinutes(minutesOffset(isExact));

                        if(!actualTime.isBefore(creationDate))
                            doses.add(actualTime);
                    }
                }

                if (untilLastDay) {
                    boolean n = true;
                    int incDays = 1;

                    while (n) {
                        int computedDaysUntilMax = Days.daysBetween(startTreatment.toLocalDate(), creationDate.plusDays(incDays).toLocalDate()).getDays();

                        if (creationDate.plusDays(incDays).toLocalDate().isAfter(new DateTime(getToDate()).toLocalDate()))
                            break; // User reached the last day of treatment
                        else if (computedDaysUntilMax % getFrequenzaGiorni() == 0) {
                            for(DateTime singleDayTime: timesOnDay(creationDate.plusDays(incDays), false))
                                if (doses.size() < getFrequenzaVolteAlGiorno() * 3)
                                    doses.add(singleDayTime);
                                else {
                                    n = false;
                                    break;
                                }
                        }

                        incDays++;
                    }
                    return doses;
                } else {
                    // Remainder frequenzaGiorni - 1 means the next day is an on-cycle day.
                    if((computedDays + 1) % getFrequenzaGiorni() == 0) {
                        if(!creationDate.plusDays(1).toLocalDate().isAfter(new DateTime(getToDate()).toLocalDate()))
                            for(DateTime nextDayTime: timesOnDay(creationDate.plusDays(1), false)) {
                                DateTime nextDayDoseTime = nextDayTime.minusMinutes(minutesOffset(isExact));

                                if(!nextDayDoseTime.isBefore(creationDate) && nextDayDoseTime.toLocalDate().equals(creationDate.toLocalDate()))
                                    doses.add(nextDayDoseTime);
                            }
                    }
                }
            } else {
                int computedDays;

                // Position of the day within the frequency cycle, -1 for daily treatments
                if(getFrequenzaGiorni() != 1)
                    computedDays = Days.daysBetween(startTreatment.toLocalDate(), creationDate.toLocalDate()).getDays() % getFrequenzaGiorni();
                else
                    computedDays = -1;

                int doseCount;
                boolean continueseDosesAdd;

                if(startTreatment.toLocalDate().equals(creationDate.toLocalDate())) {
                    doseCount = 0;
                    continueseDosesAdd = true;
                    for(DateTime time: timesOnDay(creationDate, true)) {
                        if(doseCount >= getNumeroTrattamenti()) break;

                        doseCount++;
                        DateTime actualTime = time.minusMinutes(minutesOffset(isExact));

                        if(!actualTime.isBefore(creationDate) && continueseDosesAdd)
                            doses.add(actualTime);
                    }
                } else {
                    continueseDosesAdd = true;
                    // Estimated doses already taken: days elapsed times doses per day; refined
                    // below for cycles.
                    doseCount = Days.daysBetween(startTreatment.toLocalDate(), creationDate.toLocalDate()).getDays() * getFrequenzaVolteAlGiorno();

                    if(computedDays == 0) {
                        // On cycle days, divides by the cycle length; with 6 days, 2 per day and a
                        // 3-day cycle: 6*2/3 = 4.
                        doseCount = (Days.daysBetween(startTreatment.toLocalDate(), creationDate.toLocalDate()).getDays() * getFrequenzaVolteAlGiorno()) / getFrequenzaGiorni();
                        continueseDosesAdd = true;
                    } else if (computedDays == 1) {
                        doseCount = (Days.daysBetween(startTreatment.toLocalDate(), creationDate.minusDays(1).toLocalDate()).getDays() * getFrequenzaVolteAlGiorno()) / getFrequenzaGiorni();
                        // Remainder 1 counts the doses but adds none today.
                        continueseDosesAdd = false;
                    }

                    // Remainders 2 and up leave today without doses.
                    if(computedDays < 2)
                        for(DateTime time: timesOnDay(creationDate, false)) {
                            // Times earlier in the day than the start's time were not in the
                            // count, so it is reduced.
                            if(time.toLocalTime().isBefore(startTreatment.toLocalTime()))
                                doseCount--;
                            if(continueseDosesAdd) {
                                if(doseCount >= getNumeroTrattamenti()) break;

                                doseCount++;
                                DateTime actualTime = time.minusMinutes(minutesOffset(isExact));

                                if(!actualTime.isBefore(creationDate) && continueseDosesAdd)
                                    doses.add(actualTime);
                            }
                        }

                }

                if (untilLastDay) {
                    boolean n = true;
                    int incDays = 1;

                    while (n) {
                        if(computedDays != -1)
                            computedDays = Days.daysBetween(startTreatment.toLocalDate(), creationDate.plusDays(incDays).toLocalDate()).getDays() % getFrequenzaGiorni();

                        if (creationDate.plusDays(incDays).toLocalDate().isAfter(new DateTime(getToDate()).toLocalDate()))
                            break; // User reached the last day of treatment
                        else if (computedDays == -1 || computedDays == 0) {
                            for(DateTime singleDayTime: timesOnDay(creationDate.plusDays(incDays), false)) {
                                // Stops when the total given reaches numeroTrattamenti, even
                                // before the three-day cap.
                                if(doseCount >= getNumeroTrattamenti()) {
                                    n = false;
                                    break;
                                } else {
                                    doseCount++;

                                    if (doses.size() < getFrequenzaVolteAlGiorno() * 3)
                                        doses.add(singleDayTime);
                                    else {
                                        n = false;
                                        break;
                                    }
                                }
                            }
                        }

                        incDays++;
                    }
                    return doses;
                } else {
                    // -1 is a daily treatment and 1 follows an on-cycle day; only then may
                    // next-day times apply.
                    if(computedDays == -1 || computedDays == 1) {
                        if(!creationDate.plusDays(1).toLocalDate().isAfter(new DateTime(getToDate()).toLocalDate())) {
                            for(DateTime nextDayTime: timesOnDay(creationDate.plusDays(1), false)) {
                                if (doseCount >= getNumeroTrattamenti()) break;

                                doseCount++;
                                DateTime nextDayDoseTime = nextDayTime.minusMinutes(minutesOffset(isExact));

                                if(!nextDayDoseTime.isBefore(creationDate) && nextDayDoseTime.toLocalDate().equals(creationDate.toLocalDate()))
                                    doses.add(nextDayDoseTime);
                            }
                        }
                    }
                }
            }
        }

        return doses;
    }

    public void setNotifica(Boolean notifica) {
        this.notifica = notifica;
    }

    public void setNumeroTrattamenti(Integer numeroTrattamenti) {
        this.numeroTrattamenti = numeroTrattamenti;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setFrase(String frase) {
        this.frase = frase;
    }

    public void setFromDate(java.util.Date fromDate) {
        this.fromDate = fromDate;
    }

    public String getFrase() {
        return frase;
    }

    public void setIsForever(Boolean isForever) {
        this.isForever = isForever;
    }

    public void setFrequenzaVolteAlGiorno(Integer frequenzaVolteAlGiorno) {
        this.frequenzaVolteAlGiorno = frequenzaVolteAlGiorno;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setFrequenzaGiorni(Integer frequenzaGiorni) {
        this.frequenzaGiorni = frequenzaGiorni;
    }

    public void setFrequenzaOrari(String frequenzaOrari) {
        this.frequenzaOrari = frequenzaOrari;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setNotificaMinuti(Integer notificaMinuti) {
        this.notificaMinuti = notificaMinuti;
    }

    public void setFarmacoId(String farmacoId) {
        this.farmacoId = farmacoId;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public Integer getNumeroTrattamenti() {
        return numeroTrattamenti;
    }

    public Integer getFrequenzaVolteAlGiorno() {
        return frequenzaVolteAlGiorno;
    }

    public Integer getFrequenzaGiorni() {
        return frequenzaGiorni;
    }

    public String getFrequenzaOrari() {
        return frequenzaOrari;
    }

    public Boolean getNotifica() {
        return notifica;
    }

    public Integer getNotificaMinuti() {
        return notificaMinuti;
    }

    public Boolean getIsForever() {
        return isForever;
    }

    public String getFarmacoId() {
        return farmacoId;
    }

}
