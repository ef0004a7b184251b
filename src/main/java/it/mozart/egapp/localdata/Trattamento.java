package it.mozart.egapp.localdata;

import b.a.a.b_2;
import b.a.a.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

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
    public List<b_2> nextDoses(b_2 from) {
        // Results are sorted before the first three are taken, because computeDoses appends days
        // out of order.
        List<b_2> nextDoses = computeDoses(from, true, true);
        Collections.sort(nextDoses);

        List<b_2> resultList = new ArrayList<b_2>();

        // Guards make a list with fewer than three doses return all of them, or an empty list when
        // there are none.
        if(nextDoses.size() >= 1)
            resultList.add(0, nextDoses.get(0));
        if(nextDoses.size() >= 2)
            resultList.add(1, nextDoses.get(1));
        if(nextDoses.size() >= 3)
            resultList.add(2, nextDoses.get(2));

        return resultList;
    }

    /**
     * Returns the times for a given day
     */
    public List<b_2> timesOnDay(b_2 day, boolean onlyFuture) {
        List<b_2> times =new ArrayList<b_2>();
        // Expects entries such as "08:00;20:00"; a null frequenzaOrari throws here.
        String[] hours = getFrequenzaOrari().split(";");
        for (String hhmm: hours) {
            b_2 time = b.a.a.e.a_2.a("HH:mm").b(hhmm);

            // With onlyFuture, times of day earlier than the clock time of day are skipped.
            if (onlyFuture && !time.c_().c(day.c_())) {
                // Parsed hour and minute are moved onto day's date components.
                times.add(time.a(day.f(), day.h(), day.j()));
            } else if (!onlyFuture) {
                times.add(time.a(day.f(), day.h(), day.j()));
            }
        }
        return times;
    }

    /**
     * Returns the dose times starting from the given date.
     */
    public List<b_2> computeDoses(b_2 creationDate, boolean isExact, boolean untilLastDay) {
        final List<b_2> doses =  new ArrayList<b_2>();
        // fromDate must be set; the treatment start drives every branch below.
        final b_2 startTreatment = new b_2(getFromDate());
        final b_2 endDate = creationDate;

        // Branch taken when the start lies relative to creationDate as c() tests; the original
        // creationDate is kept in endDate.
        if(startTreatment.c(endDate)) {
            if(getNumeroTrattamenti() != null)
                creationDate = endDate.a(startTreatment.k(), startTreatment.m(), startTreatment.n(), startTreatment.o());

            int i = 0;
            for(b_2 time: timesOnDay(startTreatment, false)) {
                // At most numeroTrattamenti start-day times pass.
                if(getNumeroTrattamenti() == null || i < getNumeroTrattamenti()) {
                    b_2 doseTime = time.e(minutesOffset(isExact));

                    if (untilLastDay) {
                        doses.add(doseTime);
                        boolean more = true;
                        int incDays = 1;

                        while (more) {
                            for(b_2 singleDayTime: timesOnDay(startTreatment.b(incDays), false))
                                if (doses.size() < getFrequenzaVolteAlGiorno() * 3 && !startTreatment.b(incDays).b_().b(new b_2(getToDate()).b_())) {
                                    doses.add(singleDayTime);
                                } else {
                                    more = false;
                                    break;
                                }

                            incDays++;
                        }
                    } else if(!doseTime.b_().b(creationDate.b_()) && !doseTime.a(creationDate))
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
                for(b_2 singleDayTime: timesOnDay(creationDate, true)) {
                    b_2 doseTime = singleDayTime.e(minutesOffset(isExact));

                    if(!doseTime.a(creationDate))
                        doses.add(doseTime);
                }

                if (untilLastDay) {
                    boolean more = true;
                    int incDays = 1;

                    while (more) {
                        // toDate must be set in this mode; a null toDate cannot be wrapped here.
                        if (creationDate.b(incDays).b_().b(new b_2(getToDate()).b_()))
                            break; // User reached the last day of treatment

                        for(b_2 nextDayTime: timesOnDay(creationDate.b(incDays), false)) {
                            // Caps at three times the daily count, the same limit used in every
                            // untilLastDay loop.
                            if (doses.size() < getFrequenzaVolteAlGiorno() * 3)
                                doses.add(nextDayTime);
                            else {
                                more = false;
                                break;
                            }
                        }

                        incDays++;
                    }
                    return doses;
                } else {
                    if(!creationDate.b(1).b_().b(new b_2(getToDate()).b_()))
                        for(b_2 nextDayTime: timesOnDay(creationDate.b(1), false)) {
                            b_2 nextDayDoseTime = nextDayTime.e(minutesOffset(isExact));

                            // The date check keeps only times whose day equals creationDate's.
                            if(!nextDayDoseTime.a(creationDate) && nextDayDoseTime.b_().equals(creationDate.b_()))
                                doses.add(nextDayDoseTime);
                        }
                }

            } else if(getNumeroTrattamenti() == null) {
                // Whole days since the start decide whether a day is on cycle.
                int computedDays = k.a(startTreatment.b_(), creationDate.b_()).c();

                // With frequenzaGiorni 3, days 0, 3 and 6 after the start carry doses.
                if(computedDays % getFrequenzaGiorni() == 0) {
                    for(b_2 time: timesOnDay(creationDate, true)) {
                        b_2 actualTime = time.e(minutesOffset(isExact));

                        if(!actualTime.a(creationDate))
                            doses.add(actualTime);
                    }
                }

                if (untilLastDay) {
                    boolean more = true;
                    int incDays = 1;

                    while (more) {
                        int computedDaysUntilMax = k.a(startTreatment.b_(), creationDate.b(incDays).b_()).c();

                        if (creationDate.b(incDays).b_().b(new b_2(getToDate()).b_()))
                            break; // User reached the last day of treatment
                        else if (computedDaysUntilMax % getFrequenzaGiorni() == 0) {
                            for(b_2 singleDayTime: timesOnDay(creationDate.b(incDays), false))
                                if (doses.size() < getFrequenzaVolteAlGiorno() * 3)
                                    doses.add(singleDayTime);
                                else {
                                    more = false;
                                    break;
                                }
                        }

                        incDays++;
                    }
                    return doses;
                } else {
                    // Remainder frequenzaGiorni - 1 means the next day is an on-cycle day.
                    if((computedDays + 1) % getFrequenzaGiorni() == 0) {
                        if(!creationDate.b(1).b_().b(new b_2(getToDate()).b_()))
                            for(b_2 nextDayTime: timesOnDay(creationDate.b(1), false)) {
                                b_2 nextDayDoseTime = nextDayTime.e(minutesOffset(isExact));

                                if(!nextDayDoseTime.a(creationDate) && nextDayDoseTime.b_().equals(creationDate.b_()))
                                    doses.add(nextDayDoseTime);
                            }
                    }
                }
            } else {
                int computedDays;

                // Position of the day within the frequency cycle, -1 for daily treatments
                if(getFrequenzaGiorni() != 1)
                    computedDays = k.a(startTreatment.b_(), creationDate.b_()).c() % getFrequenzaGiorni();
                else
                    computedDays = -1;

                int doseCount;
                boolean addDoses;

                if(startTreatment.b_().equals(creationDate.b_())) {
                    doseCount = 0;
                    addDoses = true;
                    for(b_2 time: timesOnDay(creationDate, true)) {
                        if(doseCount >= getNumeroTrattamenti()) break;

                        doseCount++;
                        b_2 actualTime = time.e(minutesOffset(isExact));

                        if(!actualTime.a(creationDate) && addDoses)
                            doses.add(actualTime);
                    }
                } else {
                    addDoses = true;
                    // Estimated doses already taken: days elapsed times doses per day; refined
                    // below for cycles.
                    doseCount = k.a(startTreatment.b_(), creationDate.b_()).c() * getFrequenzaVolteAlGiorno();

                    if(computedDays == 0) {
                        // On cycle days, divides by the cycle length; with 6 days, 2 per day and a
                        // 3-day cycle: 6*2/3 = 4.
                        doseCount = (k.a(startTreatment.b_(), creationDate.b_()).c() * getFrequenzaVolteAlGiorno()) / getFrequenzaGiorni();
                        addDoses = true;
                    } else if (computedDays == 1) {
                        doseCount = (k.a(startTreatment.b_(), creationDate.d(1).b_()).c() * getFrequenzaVolteAlGiorno()) / getFrequenzaGiorni();
                        // Remainder 1 counts the doses but adds none today.
                        addDoses = false;
                    }

                    // Remainders 2 and up leave today without doses.
                    if(computedDays < 2)
                        for(b_2 time: timesOnDay(creationDate, false)) {
                            // Times earlier in the day than the start's time were not in the
                            // count, so it is reduced.
                            if(time.c_().c(startTreatment.c_()))
                                doseCount--;
                            if(addDoses) {
                                if(doseCount >= getNumeroTrattamenti()) break;

                                doseCount++;
                                b_2 actualTime = time.e(minutesOffset(isExact));

                                if(!actualTime.a(creationDate) && addDoses)
                                    doses.add(actualTime);
                            }
                        }

                }

                if (untilLastDay) {
                    boolean more = true;
                    int incDays = 1;

                    while (more) {
                        if(computedDays != -1)
                            computedDays = k.a(startTreatment.b_(), creationDate.b(incDays).b_()).c() % getFrequenzaGiorni();

                        if (creationDate.b(incDays).b_().b(new b_2(getToDate()).b_()))
                            break; // User reached the last day of treatment
                        else if (computedDays == -1 || computedDays == 0) {
                            for(b_2 singleDayTime: timesOnDay(creationDate.b(incDays), false)) {
                                // Stops when the total given reaches numeroTrattamenti, even
                                // before the three-day cap.
                                if(doseCount >= getNumeroTrattamenti()) {
                                    more = false;
                                    break;
                                } else {
                                    doseCount++;

                                    if (doses.size() < getFrequenzaVolteAlGiorno() * 3)
                                        doses.add(singleDayTime);
                                    else {
                                        more = false;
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
                        if(!creationDate.b(1).b_().b(new b_2(getToDate()).b_())) {
                            for(b_2 nextDayTime: timesOnDay(creationDate.b(1), false)) {
                                if (doseCount >= getNumeroTrattamenti()) break;

                                doseCount++;
                                b_2 nextDayDoseTime = nextDayTime.e(minutesOffset(isExact));

                                if(!nextDayDoseTime.a(creationDate) && nextDayDoseTime.b_().equals(creationDate.b_()))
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
